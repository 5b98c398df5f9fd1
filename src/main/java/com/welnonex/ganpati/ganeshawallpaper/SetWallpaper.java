/*
 * Shows one wallpaper, passed as the "image" extra and loaded into wallpaperView with Glide, and
 * lets the user preview, favourite, share, download or set it. On Android 10 (Q) and later, share
 * and download write the displayed bitmap straight into MediaStore under Pictures. On older
 * versions they request storage permissions with code 200 or 100, and onRequestPermissionsResult
 * finishes the job by writing the view to a file with saveViewAsImage. Favourites are kept in
 * default SharedPreferences under "fav" as one joined string: onCreate reads it to pick the icon,
 * and the favourite button extends it. Downloads end in openDownloadingScreen, and a
 * ConnectivityReceiver is registered from onStart to onStop.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.ui.ConnectivityReceiver;
import app.ui.SetWallpaperRateListener;
import app.ui.SetWallpaperSaveListener;
import app.ui.SetWallpaperScanListener;
import util.WallpaperUtils;

import ads.AdCallback;
import ads.AdLoader;

@SuppressLint("Registered")
public class SetWallpaper extends AppCompatActivity {

    public CardView setWallpaperButton, shareButton, downloadButton;
    public LinearLayout previewButton, favoriteButton;
    public ImageView rateUsButton, wallpaperView, menuButton, favoriteIcon;

    /**
     * Requested as a pair with codes 100 and 200, so WRITE_EXTERNAL_STORAGE must stay at index 0,
     * the entry the result handler reads.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static final int DEFAULT_VALUE = 0;
    /**
     * Zero until openDownloadingScreen first runs, which sets it to 1 and never back, so it resets
     * only when a new activity instance is created.
     */
    public int countValue = DEFAULT_VALUE;


    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while this
     * screen is started.
     */
    public ConnectivityReceiver networkReceiver = new ConnectivityReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_set_wallpaper);


        setWallpaperButton = findViewById(R.id.setwallpaper);
        wallpaperView = findViewById(R.id.wallpaper);
        rateUsButton = findViewById(R.id.rateus);
        menuButton = findViewById(R.id.menuu);
        shareButton = findViewById(R.id.sharebtn);
        downloadButton = findViewById(R.id.downlode);
        previewButton = findViewById(R.id.previewbtn);
        favoriteButton = findViewById(R.id.Favobtn);

        favoriteIcon = findViewById(R.id.Favobtnimg);

        // The same string is the Glide source, the favourite key and the "previmg" extra handed to
        // Preview.
        final String img = getIntent().getStringExtra("image");

        Glide.with(this)
                .load(img)
                .into(wallpaperView);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(SetWallpaper.this);
        // An empty default means no favourites yet; only the added icon is set here, and otherwise
        // the layout's icon stays.
        String fav = sharedPref.getString("fav", "");

        if (fav.contains(img)) {
            favoriteIcon.setImageResource(R.drawable.favouriteadd);
        }

        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetWallpaper.this, Preview.class);
                intent.putExtra("previmg", img);
                startActivity(intent);
            }
        });


        setWallpaperButton.setOnClickListener(new SetWallpaperSaveListener(this));
        rateUsButton.setOnClickListener(new SetWallpaperRateListener(this));
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SetWallpaper.this, Home.class);
                startActivity(intent);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Q on, inserting into MediaStore needs no storage permission for the app's
                // own images; older versions go through the permission request and continue under
                // code 200.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Nothing to share until the image has loaded.
                    if (wallpaperView.getDrawable() == null) {
                        return;
                    }
                    Bitmap bm = WallpaperUtils.drawAtNaturalSize(wallpaperView);

                    OutputStream fos;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            ContentResolver resolver = getContentResolver();
                            ContentValues contentValues = new ContentValues();

                            // Each tap inserts a new MediaStore row with these values, so sharing
                            // twice adds two images to the gallery folder.
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ganesha Wallpaper");

                            // insert returns null when the row cannot be created. requireNonNull
                            // turns that into a NullPointerException, which the IOException catch
                            // does not handle.
                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            Objects.requireNonNull(imageUri);
                            fos = resolver.openOutputStream(imageUri);

                            // The JPEG is written at quality 100 and the stream is closed before
                            // the uri is handed to another app, so the receiver sees the whole
                            // file.
                            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                            Objects.requireNonNull(fos);
                            fos.close();

                            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            shareIntent.setType("image/jpeg");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "\n" + "\uD83D\uDE4Fganpati bappa moriya" + "\uD83D\uDE4F" + "\n" + "\uD83D\uDE0DBest wallpaper app" + "\uD83D\uDD25" + "\n" + "⬇Download app now" + "⬇" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                            // Without this read grant the chosen app could not open the MediaStore
                            // uri passed in EXTRA_STREAM.
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share with"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // The result arrives in onRequestPermissionsResult with code 200, which saves
                    // the view to a file and shares it through FileProvider.
                    requestPermissions(permissions, 200);
                }
            }
        });


        downloadButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Same MediaStore write as sharing, but into a different Pictures subfolder, and
                // on success it moves on to openDownloadingScreen instead of a chooser.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (wallpaperView.getDrawable() == null) {
                        return;
                    }
                    Bitmap bm = WallpaperUtils.drawAtNaturalSize(wallpaperView);

                    OutputStream fos;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            ContentResolver resolver = getContentResolver();
                            ContentValues contentValues = new ContentValues();

                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_" + ".jpg");
                            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ganesha Wallpaper examplesoft");

                            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            Objects.requireNonNull(imageUri);
                            fos = resolver.openOutputStream(imageUri);

                            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                            Objects.requireNonNull(fos);
                            fos.close();

                            openDownloadingScreen();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }else {
                    // Code 100 makes onRequestPermissionsResult save the view and open the
                    // downloading screen.
                    requestPermissions(permissions, 100);
                }



            }
        });

        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(SetWallpaper.this);
                String saves = sharedPref.getString("fav", "");

                // Favourites are stored as one string joined by a separator
                ArrayList<String> saveslist = new ArrayList<>(Arrays.asList(TextUtils.split(saves, "\u201a\u2017\u201a")));


                // TextUtils.split returns an empty array for an empty string, so the first
                // favourite makes img the only entry; the next check then finds img already
                // present and writes nothing more.
                if (saveslist.isEmpty()) {
                    saveslist.add(img);
                    String[] array = saveslist.toArray(new String[saveslist.size()]);
                    sharedPref.edit().putString("fav", TextUtils.join("\u201a\u2017\u201a", array)).apply();
                }

                // Later favourites are appended once: with "a" stored, tapping on "b" stores "a",
                // the separator, then "b", and a repeat tap on "b" finds it and leaves the
                // preference unchanged. There is no removal path.
                if (!saveslist.isEmpty() && !saveslist.contains(img)) {
                    saveslist.add(img);
                    String[] array = saveslist.toArray(new String[saveslist.size()]);
                    sharedPref.edit().putString("fav", TextUtils.join("\u201a\u2017\u201a", array)).apply();
                }

                // apply updates the in-memory preferences at once, so this re-read already sees
                // the value just written.
                if (sharedPref.getString("fav", "").contains(img)) {

                    favoriteIcon.setImageResource(R.drawable.favouriteadd);

                }

            }
        });
    }


    /**
     * Returns null when the folder cannot be created or the image cannot be written.
     */
    public final File saveViewAsImage(Context context, View view) {

        // Lives in the public Pictures directory, so the path is shared with other apps and needs
        // the storage permission requested earlier.
        File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ganesh wallpaper");
        if (!imagesFolder.exists()) {
            if (!imagesFolder.mkdirs()) {
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }

        // Files are named by the current time in milliseconds, for example 12345.jpg, so each save
        // normally gets a new file.
        String path = imagesFolder.getPath() + File.separator + System.currentTimeMillis() + ".jpg";

        File imageFile = new File(path);
        // The bitmap matches the view's laid-out size; createBitmap rejects a zero width or
        // height, so the view must have been measured and laid out first.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Create a new Canvas object to draw on the Bitmap
        Canvas canvas = new Canvas(bitmap);

        // Get the background drawable of the view
        Drawable drawable = view.getBackground();

        // If the view has a background drawable, draw it on the canvas
        if (drawable != null) {
            // The background goes down first so view.draw paints over it; the white fill keeps the
            // JPEG, which has no alpha, from getting black where the view is transparent.
            drawable.draw(canvas);
        } else {
            // If the view does not have a background drawable, set the background color to white
            canvas.drawColor(Color.WHITE);
        }

        // Draw the view on the canvas
        view.draw(canvas);

        try {
            // Its boolean result is not checked; FileOutputStream creates or truncates the file
            // either way, and try-with-resources closes it even if compress throws.
            imageFile.createNewFile();
            try (FileOutputStream ostream = new FileOutputStream(imageFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                ostream.flush();
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }

        String absolutePath = imageFile.getAbsolutePath();
        try {
            // The scan runs asynchronously and reports to SetWallpaperScanListener; any exception
            // here is caught, so the saved file is still returned.
            MediaScannerConnection.scanFile(context, new String[]{absolutePath}, null, new SetWallpaperScanListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageFile;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1000 saves the view and offers it through an ACTION_ATTACH_DATA chooser, letting
        // another app use the image, for example as a wallpaper.
        if (requestCode == 1000) {
            // Only the first result decides. For codes 100 and 200 that is WRITE_EXTERNAL_STORAGE,
            // the first entry in the permissions field. A cancelled request gives no result, which
            // counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(SetWallpaper.this, "Pleas Wait...", Toast.LENGTH_SHORT).show();

                File img = saveViewAsImage(SetWallpaper.this, wallpaperView);
                if (img != null) {

                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // getUriForFile needs a provider declared with the authority package name plus
                    // ".provider" whose paths cover the Pictures folder; otherwise it throws
                    // IllegalArgumentException.
                    intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", img), "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Set as..."));


                }

            } else {
                showPermissionDialog();
            }
        }

        // Reached from the download button below Q.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(SetWallpaper.this, "Pleas Wait...", Toast.LENGTH_SHORT).show();

                File img = saveViewAsImage(SetWallpaper.this, wallpaperView);
                // A null file means the image could not be saved, and this is shown to the user as
                // the permission dialog.
                if (img != null) {
                    openDownloadingScreen();
                } else {
                    showPermissionDialog();
                }

            } else {
                showPermissionDialog();
            }
        }

        // Reached from the share button below Q; if saving fails, nothing is shown.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                File img = saveViewAsImage(SetWallpaper.this, wallpaperView);
                if (img != null) {

                    Toast.makeText(this, "Shareing!", Toast.LENGTH_SHORT).show();

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "\n" + "\uD83D\uDE4Fganpati bappa moriya" + "\uD83D\uDE4F" + "\n" + "\uD83D\uDE0DBest wallpaper app" + "\uD83D\uDD25" + "\n" + "⬇Download app now" + "⬇" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", img));
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Unlike the Q path, this starts the send intent directly without a chooser
                    // and without a read grant flag.
                    startActivity(shareIntent);


                }

            } else {
                showPermissionDialog();
            }
        }


    }

    @Override
    public void onStart() {
        // The receiver is registered before super.onStart and removed in onStop; the two must stay
        // paired, since unregisterReceiver throws IllegalArgumentException for a receiver that is
        // not registered.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(networkReceiver);
        super.onStop();
    }

    // Shows an ad before the downloading screen the first time only
    public final void openDownloadingScreen() {
        // Only the first call in this instance goes through the ad: the downloding screen then
        // opens in onAdClosed, so it waits until the ad closes. Every later call opens it straight
        // away.
        if (countValue == DEFAULT_VALUE) {
            countValue = 1;
            new AdLoader(new AdCallback() {
                @Override
                public void onAdClosed() {
                    Intent openPanel = new Intent(SetWallpaper.this, downloding.class);
                    startActivity(openPanel);
                }
            }).show(SetWallpaper.this, true);
        } else {
            startActivity(new Intent(SetWallpaper.this, downloding.class));
        }
    }

    /**
     * Shown when a permission request is denied or saving returns null.
     */
    public final void showPermissionDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(SetWallpaper.this);
        View mView = LayoutInflater.from(SetWallpaper.this).inflate(R.layout.permission, null);

        mBuilder.setView(mView);
        // Back and outside taps cannot close it; only the cancel button dismisses it.
        mBuilder.setCancelable(false);
        AlertDialog dialog = mBuilder.create();
        dialog.show();

        // Opens this app's system settings page so the user can grant storage access there; the
        // dialog stays open behind it.
        mView.findViewById(R.id.givepermision).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("QueryPermissionsNeeded")
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        mView.findViewById(R.id.canclebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
