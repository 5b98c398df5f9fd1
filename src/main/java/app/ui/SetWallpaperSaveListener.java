/*
 * Saves the set-wallpaper screen's image into the shared Pictures collection, then offers a
 * chooser to use it, for example as a wallpaper. On Android 10 and later it renders wallpaperView
 * into a bitmap, inserts a MediaStore row, writes the bitmap as JPEG into it and launches
 * ACTION_ATTACH_DATA. Below Android 10 it only requests the activity's permissions and saves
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

import com.welnonex.ganpati.ganeshawallpaper.SetWallpaper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import util.WallpaperUtils;

public final class SetWallpaperSaveListener implements View.OnClickListener {
    public final SetWallpaper owner;

    public SetWallpaperSaveListener(SetWallpaper setWallpaper) {
        this.owner = setWallpaper;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Nothing to save until the image has loaded.
            if (this.owner.wallpaperView.getDrawable() == null) {
                return;
            }
            Bitmap bitmap = WallpaperUtils.drawAtNaturalSize(this.owner.wallpaperView);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = this.owner.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                    // The file lands in a named subfolder of Pictures. The RELATIVE_PATH column
                    // needs Android 10, which the outer check ensures.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ganesha Wallapaer");
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // If insert returns null, a NullPointerException is thrown here; it escapes
                    // the IOException handler below.
                    Objects.requireNonNull(imageUri);
                    OutputStream fos = resolver.openOutputStream(imageUri);
                    // JPEG at quality 100, the highest value on the 0 to 100 scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Objects.requireNonNull(fos);
                    fos.close();

                    final Intent setWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
                    setWallpaper.addCategory(Intent.CATEGORY_DEFAULT);
                    setWallpaper.setDataAndType(imageUri, "image/*");
                    setWallpaper.putExtra("mimeType", "image/*");
                    // The read grant lets the app picked in the chooser open the content Uri
                    // directly.
                    setWallpaper.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.owner.startActivity(Intent.createChooser(setWallpaper, "Set as..."));
                }
            } catch (IOException e) {
                // A write failure is only logged, so the chooser never opens in that case.
                e.printStackTrace();
            }
        } else {
            // The grant result arrives at the activity's permission callback with request code
            // 1000.
            this.owner.requestPermissions(this.owner.permissions, 1000);
        }
    }
}
