/*
 * Handles the save button on the trending screen. While the activity's adRequired flag is set, the
 * click only shows the reward ad dialog. Otherwise, on Android 10 and later, it renders
 * wallpaperImage into a bitmap, stores it as a JPEG through MediaStore and offers an
 * ACTION_ATTACH_DATA chooser. Below Android 10 it requests the activity's permissions and saves
 * nothing.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.TrandingWallSet;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import util.WallpaperUtils;

public final class TrendingSaveListener implements View.OnClickListener {
    public final TrandingWallSet owner;

    public TrendingSaveListener(TrandingWallSet trandingWallSet) {
        this.owner = trandingWallSet;
    }

    @Override
    public final void onClick(View view) {
        TrandingWallSet activity = this.owner;
        // Saving happens only on a click made while adRequired is false.
        if (activity.adRequired) {
            activity.showRewardAdDialog();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Bitmap bitmap = WallpaperUtils.drawAtNaturalSize(this.owner.wallpaperImage);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ContentResolver resolver = this.owner.getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                        // The file goes into a named subfolder of Pictures. RELATIVE_PATH is
                        // available from Android 10, which the version check ensures.
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ganesha Wallapaer");
                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // A null Uri from insert throws NullPointerException here, which the
                        // IOException handler below does not catch.
                        Objects.requireNonNull(imageUri);
                        OutputStream fos = resolver.openOutputStream(imageUri);
                        // Quality 100 is the highest setting on the 0 to 100 JPEG scale.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        Objects.requireNonNull(fos);
                        fos.close();


                        final Intent setWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
                        setWallpaper.addCategory(Intent.CATEGORY_DEFAULT);
                        setWallpaper.setDataAndType(imageUri, "image/*");
                        setWallpaper.putExtra("mimeType", "image/*");
                        // The read grant lets the chosen app open the content Uri without storage
                        // permission of its own.
                        setWallpaper.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        this.owner.startActivity(Intent.createChooser(setWallpaper, "Set as..."));

                    }
                } catch (IOException e) {
                    // A write failure is only logged, and no chooser is shown.
                    e.printStackTrace();
                }
            } else {
                // The result returns to the activity's permission callback tagged with request
                // code 1000.
                activity.requestPermissions(this.owner.permissions, 1000);
            }
        }
    }
}
