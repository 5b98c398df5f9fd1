/*
 * Media-scanner completion callback for the trending screen; it takes no action when a scan
 * finishes.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.welnonex.ganpati.ganeshawallpaper.TrandingWallSet;

public class TrendingScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public TrendingScanListener(TrandingWallSet trandingWallSet) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
