/*
 * Opens the preview screen for one favorite. It passes the URL captured when the row was bound as
 * the "favset" extra and starts the screen from the owning adapter's context.
 */
package app.wallpaper.list;

import android.content.Intent;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.FavoPreimg;

public class FavoriteClickListener implements View.OnClickListener {
    public final String favUrl;
    public final FavoriteAdapter owner;

    public FavoriteClickListener(FavoriteAdapter owner, String favUrl) {
        this.owner = owner;
        this.favUrl = favUrl;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, FavoPreimg.class);
        intent.putExtra("favset", this.favUrl);
        this.owner.context.startActivity(intent);
    }
}
