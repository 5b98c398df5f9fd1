/*
 * Saves the image shown on the favorites preview screen into the shared Pictures collection, then
 * offers a chooser to attach it elsewhere, for example as a wallpaper. On Android 10 and later it
 * draws the image view into a bitmap, inserts a MediaStore row, writes JPEG bytes to it and
 * launches ACTION_ATTACH_DATA. On older versions it only asks for the activity's permissions and
 * saves nothing.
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

import com.welnonex.ganpati.ganeshawallpaper.FavoPreimg;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import util.WallpaperUtils;

public final class FavoPreimgSaveListener implements View.OnClickListener {
    public final FavoPreimg owner;

    public FavoPreimgSaveListener(FavoPreimg favoPreimg) {
        this.owner = favoPreimg;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Nothing to save until the image has loaded.
            if (this.owner.previewImage.getDrawable() == null) {
                return;
            }
            Bitmap bitmap = WallpaperUtils.drawAtNaturalSize(this.owner.previewImage);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = this.owner.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                    // RELATIVE_PATH places the file in a named subfolder of Pictures. This column
                    // exists only from Android 10, which the outer version check guarantees.
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ganesha Wallapaer");
                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // A null Uri from insert throws NullPointerException here, which the
                    // IOException handler below does not catch.
                    Objects.requireNonNull(imageUri);
                    OutputStream fos = resolver.openOutputStream(imageUri);
                    // Quality 100 is the top of the 0 to 100 JPEG scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    Objects.requireNonNull(fos);
                    fos.close();

                    final Intent setWallpaper = new Intent(Intent.ACTION_ATTACH_DATA);
                    setWallpaper.addCategory(Intent.CATEGORY_DEFAULT);
                    setWallpaper.setDataAndType(imageUri, "image/*");
                    setWallpaper.putExtra("mimeType", "image/*");
                    // The read grant lets the chosen app open the content Uri without holding
                    // storage permission of its own.
                    setWallpaper.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.owner.startActivity(Intent.createChooser(setWallpaper, "Set as..."));
                }
            } catch (IOException e) {
                // A write failure is only logged, and no chooser is shown.
                e.printStackTrace();
            }
        } else {
            // The outcome of this request reaches the activity's permission callback tagged with
            // request code 1000.
            this.owner.requestPermissions(this.owner.permissions, 1000);
        }
    }
}
