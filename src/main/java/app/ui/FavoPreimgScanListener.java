/*
 * Media-scanner completion callback for the favorites preview screen; it takes no action when a
 * scan finishes.
 */
package app.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.welnonex.ganpati.ganeshawallpaper.FavoPreimg;

public class FavoPreimgScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public FavoPreimgScanListener(FavoPreimg favoPreimg) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
