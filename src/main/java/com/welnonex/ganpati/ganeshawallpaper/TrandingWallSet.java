/*
 * Shows one trending wallpaper passed in by URL and lets the user set, share, download, preview or
 * favourite it. A premium image keeps adRequired true, so share and download open a reward-ad
 * dialog until the reward callback clears the flag. On Android 10 and newer, share and download
 * write the drawn image straight into MediaStore. On older versions they ask for storage
 * permission, and onRequestPermissionsResult finishes the job through saveViewAsImage, picking the
 * action by request code. Favourites are kept in default SharedPreferences as one string under
 * "fav", joined with a fixed separator string.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import android.Manifest;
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
import android.os.Handler;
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

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import listeners.RewardEarnedListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import adcache.AdCache;
import ads.AdCallback;
import ads.AdContentCallback;
import ads.AdLoader;
import rewarded.RewardVideo;
import app.ui.ConnectivityReceiver;
import app.ui.TrendingRateListener;
import app.ui.TrendingSaveListener;
import app.ui.TrendingScanListener;
import util.WallpaperUtils;

public class TrandingWallSet extends AppCompatActivity {
    public LinearLayout previewButton, favouriteButton;
    public ImageView wallpaperImage, rateUsImage, menuImage, crownImage, favouriteImage;
    public CardView setWallpaperCard, shareCard, downloadCard;
    public LottieAnimationView blastAnimation;

    /**
     * Requested only on versions below Android 10. The result handler checks only grantresults[0],
     * which is the write permission because it comes first here.
     */
    public String permissions[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Registered in onStart and unregistered in onStop, so it receives connectivity broadcasts
     * only while the activity is started.
     */
    public ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    /**
     * True blocks share and download behind showRewardAdDialog. It is cleared in onCreate for
     * non-premium images or by the ad reward callback, and as a plain field it lives only as long
     * as this instance.
     */
    public Boolean adRequired = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trand_setwall);


        wallpaperImage = findViewById(R.id.Trendwallpaper);
        rateUsImage = findViewById(R.id.Trendrateus);
        menuImage = findViewById(R.id.Trendmenuu);
        crownImage = findViewById(R.id.setcrownimg);
        setWallpaperCard = findViewById(R.id.Trendsetwallpaper);
        shareCard = findViewById(R.id.Trendsharebtn);
        downloadCard = findViewById(R.id.Trenddownlode);
        previewButton = findViewById(R.id.Trandpreviewbtn);
        favouriteButton = findViewById(R.id.TrandFavobtn);
        favouriteImage = findViewById(R.id.TrandFavobtnimg);
        blastAnimation = findViewById(R.id.blast);

        Bundle bundle = getIntent().getExtras();
        // Expects extras "imgurl" and "tf". getBoolean returns false when "tf" is missing, and
        // false is treated as a free image.
        final String imageUrl = bundle.getString("imgurl");
        Boolean premiumimage = bundle.getBoolean("tf");

        //set image using glide
        Glide.with(TrandingWallSet.this).load(imageUrl).placeholder(R.drawable.loading).into(wallpaperImage);

        // A free image hides the crown and shows the favourite button. A premium image leaves both
        // as the layout sets them.
        if (!premiumimage) {
            adRequired = false;
            crownImage.setVisibility(View.GONE);
            favouriteButton.setVisibility(View.VISIBLE);
        }
        //shared preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(TrandingWallSet.this);
        String favourites = sharedPreferences.getString("fav", "");
        // This is a substring test on the whole joined string, not a per-entry match. The default
        // "" makes it false whenever imageUrl is non-empty.
        if (favourites.contains(imageUrl)) {
            favouriteImage.setImageResource(R.drawable.favouriteadd);
        }


        crownImage.setOnClickListener(v -> {
            showRewardAdDialog();
        });
        setWallpaperCard.setOnClickListener(new TrendingSaveListener(TrandingWallSet.this));
        //set home button a menu
        menuImage.setOnClickListener(v -> {
            Intent intent = new Intent(TrandingWallSet.this, Home.class);
            startActivity(intent);
        });
        // When adRequired is false, the image as currently drawn in wallpaperImage is shared, not
        // a fresh download from imageUrl.
        shareCard.setOnClickListener(view -> {
            if (adRequired) {
                showRewardAdDialog();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // MediaStore's RELATIVE_PATH column needs API 29 (Android 10) or newer
                    Bitmap bitmap = WallpaperUtils.drawAtNaturalSize(wallpaperImage);

                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ContentResolver resolver = getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_.jpg");
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ganesha Wallpaper");
                        // Every press inserts a new MediaStore row. A null Uri makes
                        // requireNonNull throw NullPointerException, which the IOException catch
                        // does not handle.
                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                        // Quality 100 asks for the least JPEG compression. The stream is the
                        // MediaStore row opened just above, so the bytes land in Pictures/Ganesha
                        // Wallpaper.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        Objects.requireNonNull(fos);
                        fos.close();
                        // The content Uri returned by insert is shared directly. The read grant
                        // added below lets the receiving app open it.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        shareIntent.setType("image/jpeg");
                        String shareBody = "\n\n\uD83D\uDE4Fganpati bappa moriya\uD83D\uDE4F\n\uD83D\uDE0DBest wallpaper app\uD83D\uDD25\n" +
                                "⬇Download app now⬇https://play.google.com/store/apps/details?id=" + getPackageName();
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "Share with"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Request code 200 sends the result to the share branch of
                    // onRequestPermissionsResult, which saves through saveViewAsImage and shares a
                    // FileProvider Uri.
                    requestPermissions(permissions, 200);
                }
            }

        });
        // Works like share but writes to a different Pictures subfolder and ends with
        // showWallpaperSavedDialog instead of a chooser.
        downloadCard.setOnClickListener(view -> {
            if (adRequired) {
                showRewardAdDialog();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // MediaStore's RELATIVE_PATH column needs API 29 (Android 10) or newer
                    Bitmap bitmap = WallpaperUtils.drawAtNaturalSize(wallpaperImage);

                    try {
                        ContentResolver resolver = getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Image_.jpg");
                        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ganesha Wallpaper Nimbletree");
                        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(imageUri));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        Objects.requireNonNull(fos);
                        fos.close();
                        showWallpaperSavedDialog();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Request code 100 sends the result to the download branch of
                    // onRequestPermissionsResult.
                    requestPermissions(permissions, 100);
                }
            }

        });
        rateUsImage.setOnClickListener(new TrendingRateListener(TrandingWallSet.this));
        previewButton.setOnClickListener(view -> {
            Intent intent = new Intent(TrandingWallSet.this, Preview.class);
            // Preview receives the same URL under the key "previmg".
            intent.putExtra("previmg", imageUrl);
            startActivity(intent);
        });
        //favourite
        favouriteButton.setOnClickListener(view -> {
            //shared preferences
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TrandingWallSet.this);
            // TextUtils.split returns an empty array for "", so the first favourite ever saved
            // takes the isEmpty branch. Example: a stored string "a" + sep + "b" gives [a, b], and
            // tapping with url "c" saves "a" + sep + "b" + sep + "c".
            ArrayList<String> favouriteList = new ArrayList<String>(Arrays.asList(TextUtils.split(preferences.getString("fav", ""), "‚‗‚")));

            if (favouriteList.isEmpty()) {
                favouriteList.add(imageUrl);
                String[] favouriteArray = favouriteList.toArray(new String[favouriteList.size()]);
                preferences.edit().putString("fav", TextUtils.join("‚‗‚", favouriteArray)).apply();
            }
            // After the first branch adds imageUrl, the list is no longer empty but already
            // contains it, so this block skips and the preference is written once. Existing
            // entries are never removed here.
            if (!favouriteList.isEmpty()) {
                if (!favouriteList.contains(imageUrl)) {
                    favouriteList.add(imageUrl);
                    String[] favouriteArray = favouriteList.toArray(new String[favouriteList.size()]);
                    preferences.edit().putString("fav", TextUtils.join("‚‗‚", favouriteArray)).apply();
                }
            }

            // apply updates the in-memory preferences at once, so this re-read already sees the
            // value just written.
            if (preferences.getString("fav", "").contains(imageUrl)) {
                favouriteImage.setImageResource(R.drawable.favouriteadd);
            }
        });


    }

    //save view as image on storage; null when the folder cannot be created or the image cannot be written
    public final File saveViewAsImage(Context context, View view) {

        File folder = new File(Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_PICTURES), "ganesh wallpaper");

        if (!folder.exists()) {
            if (!folder.mkdirs()) { //Create a folder
                Log.i("ATG", "Can't create directory to save the image");
                return null;
            }
        }
        String filename = folder.getPath() + File.separator +
                System.currentTimeMillis() + ".jpg";
        File pictureFile = new File(filename);
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background, or plain white when there is none, is painted first because JPEG has no
        // alpha, so transparent pixels come out opaque.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        try {
            pictureFile.createNewFile();
            // try-with-resources closes the stream even if compress or flush throws, and the outer
            // catch turns that IOException into a null result.
            try (FileOutputStream oStream = new FileOutputStream(pictureFile)) {
                returnedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
                oStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
            return null;
        }
        // Scanning lets gallery apps index the new file. Any exception from the scan is only
        // printed, and the file is still returned.
        String[] paths = new String[1];
        paths[0] = pictureFile.getAbsolutePath();
        try {
            MediaScannerConnection.scanFile(context,
                    paths,
                    null, new TrendingScanListener(TrandingWallSet.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pictureFile;
    }

    @Override
    public void onRequestPermissionsResult(int requestcode, String permissions[], int[] grantresults) {
        super.onRequestPermissionsResult(requestcode, permissions, grantresults);
        if (requestcode == 1000) {
            if (grantresults.length > 0 && grantresults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Pleas Wait...", Toast.LENGTH_SHORT).show();
                File imagePath = saveViewAsImage(TrandingWallSet.this, wallpaperImage);
                if (imagePath != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // The FileProvider authority is the package name plus ".provider", which must
                    // match a provider declared in the manifest, or getUriForFile throws.
                    intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", imagePath), "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // set FLAG_GRANT_READ_URI_PERMISSION
                    startActivity(Intent.createChooser(intent, "Set as..."));
                }
            } else {
                showPermissionDialog();
            }
        }
        if (requestcode == 100) {
            if (grantresults.length > 0 && grantresults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Pleas Wait...", Toast.LENGTH_SHORT).show();
                // Any non-null File counts as success. The media scan started inside
                // saveViewAsImage may still be running.
                if (saveViewAsImage(TrandingWallSet.this, wallpaperImage) != null) {
                    showWallpaperSavedDialog();
                } else {
                    // Here null means the image could not be saved, and the same settings prompt
                    // is reused.
                    showPermissionDialog();
                }
            } else {
                showPermissionDialog();
            }
        }
        if (requestcode == 200) {
            if (grantresults.length > 0 && grantresults[0] == PackageManager.PERMISSION_GRANTED) {
                File imagePath = saveViewAsImage(TrandingWallSet.this, wallpaperImage);
                if (imagePath != null) {
                    Toast.makeText(this, "Shareing!", Toast.LENGTH_SHORT).show();
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "\n\n\uD83D\uDE4Fganpati bappa moriya\uD83D\uDE4F\n\uD83D\uDE0DBest wallpaper app\uD83D\uDD25\n" +
                            "⬇Download app now⬇https://play.google.com/store/apps/details?id=" + getPackageName()); // Simple text and URL to share
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", imagePath));
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The intent is started directly, with no chooser.
                    startActivity(shareIntent);
                }
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onStart() {
        // Registered before super.onStart and released in onStop, so each start and stop pair
        // registers and unregisters once.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    /**
     * Shows the crown and a non-cancelable dialog that only its own buttons close. Watch ad shows
     * the cached AdCache.rewardedAd and then attaches an AdContentCallback carrying the AdLoader.
     * The AdLoader's onRewarded closes the dialog, plays the blast animation and clears
     * adRequired. When no ad is cached, only a toast appears and the dialog stays open.
     */
    public final void showRewardAdDialog() {

        // This also runs for share and download, so the crown is shown again there until a reward
        // hides it.
        crownImage.setVisibility(View.VISIBLE);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.rewardaddialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        dialog.show();
        View cancel = view.findViewById(R.id.canclebtn);
        View watchad = view.findViewById(R.id.watchadbtn);

        cancel.setOnClickListener(v -> dialog.dismiss());
        watchad.setOnClickListener(v -> {
            AdLoader adLoader = new AdLoader(new AdCallback() {
                @Override
                public void onRewarded() {
                    dialog.dismiss();
                    blastAnimation.setVisibility(View.VISIBLE);
                    crownImage.setVisibility(View.GONE);
                    // Hides the blast animation after 3000 ms. The timer does not block setting
                    // adRequired on the next line.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            blastAnimation.setVisibility(View.GONE);
                        }
                    }, 3000);
                    // Later share or download taps in this instance skip the dialog and act
                    // directly.
                    adRequired = false;
                }
            });
            RewardVideo rewardedAd = AdCache.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.show(TrandingWallSet.this, new RewardEarnedListener(TrandingWallSet.this));
                AdCache.rewardedAd.setContentCallback(new AdContentCallback(adLoader, true, TrandingWallSet.this));
            } else {
                Toast.makeText(TrandingWallSet.this, "Please try again later...", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Non-cancelable, so only canclebtn closes it. It has no other action.
     */
    public final void showWallpaperSavedDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.wallpapersavedialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        dialog.show();
        View cancel = view.findViewById(R.id.canclebtn);
        cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Opening settings does not dismiss the dialog, so it is still shown when the user comes back.
     * Only canclebtn closes it.
     */
    public final void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.permission, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        View cancel = view.findViewById(R.id.canclebtn);
        View openSetting = view.findViewById(R.id.givepermision);

        openSetting.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            // The data Uri has the form package:<this package name>, which opens this app's own
            // details page in system settings.
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(uri);
            startActivity(intent);
        });

        cancel.setOnClickListener(v -> dialog.dismiss());
    }
}
