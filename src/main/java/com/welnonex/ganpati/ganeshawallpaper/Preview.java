package com.welnonex.ganpati.ganeshawallpaper;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import ads.AdCallback;
import ads.AdLoader;
import state.AppState;
import app.ui.ConnectivityReceiver;

/**
 * Shows the image named by the "previmg" extra, with a loading placeholder and the current time
 * overlaid.
 */
public class Preview extends AppCompatActivity {
    public ConnectivityReceiver networkReceiver = new ConnectivityReceiver();
    public ImageView previewImage;
    public TextView timeText;

    /**
     * AppState.backPressCount is static, so it counts across all Preview instances. At 1 and at 4,
     * finishing waits for the ad. Any other count finishes immediately. Registered back callbacks
     * are handed the press first; without any, the dispatcher would finish the screen before the ad.
     */
    @Override
    public void onBackPressed() {
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        if (AppState.backPressCount == 1) {
            AppState.backPressCount++;
            new AdLoader(new AdCallback() {
                @Override
                public void onComplete() {
                    Preview.this.finish();
                }
            }).show(this, true);
        } else if (AppState.backPressCount == 4) {
            AppState.backPressCount++;
            new AdLoader(new AdCallback() {
                @Override
                public void onComplete() {
                    Preview.this.finish();
                }
            }).show(this, true);
        } else {
            AppState.backPressCount++;
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        this.previewImage = findViewById(R.id.previewimg);
        this.timeText = findViewById(R.id.timepre);
        Glide.with(this).load(getIntent().getStringExtra("previmg")).placeholder(R.drawable.loading).into(this.previewImage);
        // "hh" is a 12-hour clock with no AM/PM marker. For example, 14:05 shows as "02.05".
        this.timeText.setText(new SimpleDateFormat("hh.mm").format(Calendar.getInstance().getTime()));
    }

    @Override
    public void onStart() {
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(this.networkReceiver);
        super.onStop();
    }
}
