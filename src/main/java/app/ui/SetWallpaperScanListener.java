/*
 * Media-scanner completion callback for the set-wallpaper screen; it takes no action when a scan
 * finishes.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.welnonex.ganpati.ganeshawallpaper.SetWallpaper;

public class SetWallpaperScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public SetWallpaperScanListener(SetWallpaper setWallpaper) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
