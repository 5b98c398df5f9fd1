/*
 * Click handler made for each grid cell by ImageGridAdapter: it stores the adapter and the cell's
 * position, and on click starts SetWallpaper through the adapter's activity.
 */
package app.wallpaper.list;

import android.content.Intent;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.SetWallpaper;

/**
 * Opens SetWallpaper with the owner's URL at the stored position under "image". The position
 * indexes the owner's imageUrls array at click time.
 */
public class ImageGridClickListener implements View.OnClickListener {
    public final ImageGridAdapter owner;
    public final int position;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.activity, SetWallpaper.class);
        // A position past the array's end at click time throws ArrayIndexOutOfBoundsException
        // inside the click.
        intent.putExtra("image", this.owner.imageUrls[this.position]);
        this.owner.activity.startActivity(intent);
    }

    public ImageGridClickListener(ImageGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
