/*
 * Opens SetWallpaper for one grid cell, passing that cell's image URL as the "image" string extra.
 */
package app.wallpaper.list;

import android.content.Intent;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.SetWallpaper;

public class PhotoClickListener implements View.OnClickListener {
    public final int position;
    public final PhotoGridAdapter adapter;

    public PhotoClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, SetWallpaper.class);
        // Read at click time, so position must still index the adapter's current imageUrls.
        intent.putExtra("image",adapter.imageUrls[position]);
        adapter.activity.startActivity(intent);
    }

}
