/*
 * Per-cell click handler for WallpaperGridAdapter that starts SetWallpaper from the adapter's
 * activity, with the clicked cell's URL as an extra.
 */
package app.wallpaper.list;

import android.content.Intent;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.SetWallpaper;

public class WallpaperGridClickListener implements View.OnClickListener {
    public final int position;
    public final WallpaperGridAdapter adapter;

    public WallpaperGridClickListener(WallpaperGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity is both the intent's context and the one that starts it.
        Intent intent = new Intent(adapter.activity, SetWallpaper.class);
        // The URL is read at click time, so the adapter's array must still cover this position.
        // The receiver must read it under "image".
        intent.putExtra("image",adapter.imageUrls[position]);
        adapter.activity.startActivity(intent);
    }
}
