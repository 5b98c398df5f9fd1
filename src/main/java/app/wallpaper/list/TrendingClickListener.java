/*
 * Opens the trending wallpaper screen for one row. It puts the URL under "imgurl" and the premium
 * flag under "tf" in a bundle; both values were captured at bind time.
 */
package app.wallpaper.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.TrandingWallSet;

public class TrendingClickListener implements View.OnClickListener {
    public final Boolean crowned;
    public final TrendingAdapter owner;
    public final String url;

    public TrendingClickListener(TrendingAdapter owner, String url, Boolean crowned) {
        this.owner = owner;
        this.url = url;
        this.crowned = crowned;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.context, TrandingWallSet.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgurl", this.url);
        bundle.putBoolean("tf", this.crowned);
        // putExtras copies the bundle's entries into the intent's extras.
        intent.putExtras(bundle);
        this.owner.context.startActivity(intent);
    }
}
