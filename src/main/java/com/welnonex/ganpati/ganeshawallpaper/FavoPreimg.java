/*
 * Previews one favorite wallpaper, loaded with Glide from the "favset" extra, and offers share,
 * download, rate and a wallpaper card handled by FavoPreimgSaveListener. On Android Q and later,
 * share and download compress the image straight into MediaStore. Earlier versions first request
 * storage permissions with a request code (100 download, 200 share). onRequestPermissionsResult
 * then renders the ImageView to a JPEG through saveViewToFile and confirms it or shares it;
 * request code 1000 offers the file to "Set as" handlers instead. Denied permissions lead to a
 * dialog that opens this app's settings page.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import app.ui.ConnectivityReceiver;
import app.ui.FavoPreimgRateListener;
import app.ui.FavoPreimgSaveListener;
import app.ui.FavoPreimgScanListener;
import util.WallpaperUtils;

public class FavoPreimg extends AppCompatActivity {
    public CardView downloadCard;
    public ConnectivityReceiver networkReceiver = new ConnectivityReceiver();
    public ImageView menuImage;
    public ImageView previewImage;
    public CardView presetWallpaperCard;
    /**
     * Both permissions are requested together for saving before Q. The request code passed with
     * them decides which action resumes after the grant.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public ImageView rateUsImage;
    public CardView shareCard;

    /**
     * Draws the view into a bitmap and writes it to Pictures/"ganesh wallpaper" as "<current
     * millis>.jpg". Returns null when that directory cannot be created or the image cannot be
     * written.
     */
    public final File saveViewToFile(Context context, View view) {
        // The image is written by raw file path into the public Pictures directory. In this class,
        // it is only called after a storage permission grant.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ganesh wallpaper");
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }
        // A timestamp name keeps saves apart: a save at 12345 ms since the epoch becomes
        // ".../ganesh wallpaper/12345.jpg". Two saves in the same millisecond would share a name,
        // and the later one overwrites the file.
        String path = folder.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(path);
        // The bitmap takes the view's current laid-out size. createBitmap throws
        // IllegalArgumentException if either dimension is 0, as for a view that has not been laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        // The background is painted first so the view draws over it. With no background, the
        // canvas is filled with opaque white.
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        try {
            // The boolean result is ignored. If the file already exists, FileOutputStream
            // truncates it and the new JPEG replaces it.
            imageFile.createNewFile();
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                // Quality 100 is the maximum. Try-with-resources closes the stream even when
                // compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }
        String absolutePath = imageFile.getAbsolutePath();
        try {
            // The scan runs asynchronously and reports to FavoPreimgScanListener. A failure to
            // start it is only printed, and the saved file is still returned.
            MediaScannerConnection.scanFile(context, new String[]{absolutePath}, null, new FavoPreimgScanListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favo_preimg);
        this.previewImage = findViewById(R.id.favprewallpaper);
        this.rateUsImage = findViewById(R.id.rateus);
        this.menuImage = findViewById(R.id.menuu);
        this.presetWallpaperCard = findViewById(R.id.presetwallpaper);
        this.shareCard = findViewById(R.id.presharebtn);
        this.downloadCard = findViewById(R.id.predownlode);
        // The preview is the source for every action: the Q handlers read its drawable, and the
        // permission path renders the ImageView itself.
        Glide.with(this).load(getIntent().getStringExtra("favset")).into(this.previewImage);
        this.presetWallpaperCard.setOnClickListener(new FavoPreimgSaveListener(this));
        this.rateUsImage.setOnClickListener(new FavoPreimgRateListener(this));
        this.menuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavoPreimg.this.startActivity(new Intent(FavoPreimg.this, Home.class));
            }
        });
        this.shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From Android Q on, inserting into MediaStore needs no storage permission, so the
                // image is written directly. Below Q, permissions are requested with code 200, and
                // sharing resumes in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Nothing to share until the image has loaded.
                    if (FavoPreimg.this.previewImage.getDrawable() == null) {
                        return;
                    }
                    Bitmap bitmap = WallpaperUtils.drawAtNaturalSize(FavoPreimg.this.previewImage);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ContentResolver contentResolver = FavoPreimg.this.getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            // Each tap inserts a new MediaStore row under Pictures/Ganesha
                            // Wallpaper, so repeated shares create more images despite the fixed
                            // display name.
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_.jpg");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ganesha Wallpaper");
                            // insert can return null. requireNonNull turns that into a
                            // NullPointerException, which the IOException handler does not catch.
                            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            Objects.requireNonNull(imageUri);
                            OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            Objects.requireNonNull(outputStream);
                            outputStream.close();
                            // The content Uri is sent with FLAG_GRANT_READ_URI_PERMISSION, so the
                            // receiving app can read the image without storage permission of its
                            // own.
                            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            intent.setType("image/jpeg");
                            intent.putExtra(Intent.EXTRA_TEXT, "\n\n\ud83d\ude4fganpati bappa moriya\ud83d\ude4f\n\ud83d\ude0dBest wallpaper app\ud83d\udd25\n\u2b07Download app now\u2b07https://play.google.com/store/apps/details?id=" + FavoPreimg.this.getPackageName());
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            FavoPreimg.this.startActivity(Intent.createChooser(intent, "Share with"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    FavoPreimg.this.requestPermissions(FavoPreimg.this.permissions, 200);
                }
            }
        });
        this.downloadCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (FavoPreimg.this.previewImage.getDrawable() == null) {
                        return;
                    }
                    Bitmap bitmap = WallpaperUtils.drawAtNaturalSize(FavoPreimg.this.previewImage);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            ContentResolver contentResolver = FavoPreimg.this.getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_.jpg");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                            // Downloads go to a different folder under Pictures than shares, which
                            // keeps the two sets of images apart.
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ganesha Wallpaper examplesoft");
                            Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            Objects.requireNonNull(imageUri);
                            OutputStream outputStream = contentResolver.openOutputStream(imageUri);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            Objects.requireNonNull(outputStream);
                            outputStream.close();
                            // The saved dialog appears only after the stream has closed without an
                            // IOException. An IOException is just printed, with no message to the
                            // user.
                            FavoPreimg.this.showSavedDialog();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Code 100 sends the grant result to the download branch of
                    // onRequestPermissionsResult.
                    FavoPreimg.this.requestPermissions(FavoPreimg.this.permissions, 100);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
        // Every branch reads grantResults[0]. An empty result array, as from a cancelled request,
        // counts as denied.
        if (requestCode == 1000) {
            // On grant, the saved file is offered to "Set as" handlers.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Pleas Wait...", Toast.LENGTH_SHORT).show();
                // Unlike the Q path, this file renders the ImageView at its on-screen size, with
                // its background included.
                File savedFile = saveViewToFile(this, this.previewImage);
                if (savedFile != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The authority packageName + ".provider" must match a FileProvider whose
                    // paths cover the saved file; otherwise getUriForFile throws
                    // IllegalArgumentException.
                    intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", savedFile), "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // ACTION_ATTACH_DATA inside a chooser lists the apps that accept the image,
                    // such as wallpaper or contact photo handlers.
                    startActivity(Intent.createChooser(intent, "Set as..."));
                }
            } else {
                showPermissionDialog();
            }
        }
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Pleas Wait...", Toast.LENGTH_SHORT).show();
                // A null file here means the image could not be saved, and that is reported with
                // the permission dialog.
                if (saveViewToFile(this, this.previewImage) != null) {
                    showSavedDialog();
                } else {
                    showPermissionDialog();
                }
            } else {
                showPermissionDialog();
            }
        }
        if (requestCode == 200) {
            // Unlike codes 100 and 1000, a denied share returns early. In this branch, a failed
            // save (null file) shows nothing at all.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                return;
            }
            // Shares the saved file by content Uri, along with promotional text.
            File sharedFile = saveViewToFile(this, this.previewImage);
            if (sharedFile != null) {
                Toast.makeText(this, "Shareing!", Toast.LENGTH_SHORT).show();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\ud83d\ude4fganpati bappa moriya\ud83d\ude4f\n\ud83d\ude0dBest wallpaper app\ud83d\udd25\n\u2b07Download app now\u2b07https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", sharedFile));
                // The intent is started directly rather than through a chooser, so a default share
                // handler may open without asking.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(shareIntent);
            }
        }
    }

    @Override
    public void onStart() {
        // The receiver is registered in onStart and unregistered in onStop, so it only listens
        // while the screen is visible. Keep the pair matched: unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(this.networkReceiver);
        super.onStop();
    }

    public final void showSavedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.wallpapersavedialog, null);
        builder.setView(dialogView);
        // Back presses and outside touches do not close this dialog, so it is closed by the
        // dismiss on canclebtn.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialogView.findViewById(R.id.canclebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends a user who denied the permissions to this app's system settings page, where they can
     * grant them manually. The dialog stays open after that launch until canclebtn dismisses it.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.permission, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialogView.findViewById(R.id.givepermision).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" scheme Uri with this package name selects this app's details screen.
                Uri uri = Uri.fromParts("package", FavoPreimg.this.getPackageName(), null);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(uri);
                FavoPreimg.this.startActivity(intent);
            }
        });
        dialogView.findViewById(R.id.canclebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
