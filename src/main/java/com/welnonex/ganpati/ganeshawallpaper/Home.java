/*
 * Main screen: a fragment container switched by a bottom navigation bar and starting on
 * CategoryFragment, plus buttons that open Setting and share a text promotion through a chooser.
 * Back presses show a confirmation dialog instead of leaving directly. A connectivity receiver is
 * registered only between onStart and onStop.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.navigation.NavItemSelectedListener;
import app.ui.ConnectivityReceiver;
import app.ui.DismissAndFinishListener;
import app.ui.DismissDialogListener;
import app.ui.CategoryFragment;

public class Home extends AppCompatActivity {
    public BottomNavigationView bottomNavigation;
    public ImageView instagramButton;
    public ImageView menuButton;
    public ConnectivityReceiver networkReceiver = new ConnectivityReceiver();

    @Override
    public void onBackPressed() {
        // Back never finishes the activity here. A non-cancelable dialog appears instead, so the
        // user must tap one of its two views, each with its own listener.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exitdailog);
        dialog.setCancelable(false);
        TextView textView = dialog.findViewById(R.id.textViewYes);
        dialog.findViewById(R.id.textViewNo).setOnClickListener(new DismissDialogListener(this, dialog));
        textView.setOnClickListener(new DismissAndFinishListener(this, dialog));
        dialog.show();
    }

    public final void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in R.id.Framee before adding the new one, so one
        // page shows at a time. commit schedules the change to run later rather than at once.
        transaction.replace(R.id.Framee, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        this.menuButton = findViewById(R.id.menu);
        this.instagramButton = findViewById(R.id.instagram);
        // The first page loads, and homee is selected, before the navigation listener is attached.
        // So that selection does not fire the listener and load a second fragment.
        loadFragment(new CategoryFragment());
        this.bottomNavigation = findViewById(R.id.Bottomnavi);
        this.bottomNavigation.setSelectedItemId(R.id.homee);
        this.bottomNavigation.setOnItemSelectedListener(new NavItemSelectedListener(this));
        this.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Home.this.startActivity(new Intent(Home.this, Setting.class));
            }
        });
        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The text ends with a store address built from this app's package name, so it
                // stays correct if the package name changes.
                intent.putExtra(Intent.EXTRA_TEXT, "\ud83d\ude4f\ud83d\udc90\ud83d\ude4f\ud83c\udf3a\ud83d\ude4f\ud83d\udc90\ud83d\ude4f\ud83c\udf3a\n*GANESHA WALLPAPER*\n*\ud83d\ude0dDownload Chintamani &*\n*\ud83d\ude42Lalbaug And Many More*\n*\ud83d\udca5Wallpapers For Free\ud83c\udf1f*\n\ufe0f\u2b07\ufe0fDownload App Now\u2b07\ufe0f\nhttps://play.google.com/store/apps/details?id=" + Home.this.getPackageName());
                Home.this.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }

    @Override
    public void onStart() {
        // Registered here and unregistered in onStop. An unmatched unregisterReceiver would throw
        // IllegalArgumentException.
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(this.networkReceiver);
        super.onStop();
    }
}
