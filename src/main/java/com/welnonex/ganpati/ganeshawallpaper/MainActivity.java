/*
 * Splash screen: sets up AdLoader and OneSignal, fills a progress bar over a five-second
 * countdown, then hides the bar and shows a start button. Tapping the button calls AdLoader.show.
 * Home opens only from that loader's onComplete callback, and the splash then finishes itself.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.onesignal.OneSignal;

import java.util.Timer;

import ads.AdCallback;
import ads.AdLoader;
import app.ui.ConnectivityReceiver;

public class MainActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public ConnectivityReceiver networkReceiver = new ConnectivityReceiver();
    public int progress = 0;
    public Button startButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        AdLoader.initialize(this);
        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
        this.progressBar = findViewById(R.id.progressBar);
        this.startButton = findViewById(R.id.button2);
        new Timer();
        // Counts down 5000 ms in 1000 ms ticks. Each tick adds 20 toward a maximum of 100, so five
        // ticks fill the bar: 20, 40, 60, 80, 100.
        new CountDownTimer(5000L, 1000L) {
            @Override
            public void onFinish() {
                MainActivity.this.progressBar.setVisibility(View.GONE);
                MainActivity.this.startButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                MainActivity.this.progress += 20;
                MainActivity.this.progressBar.setProgress(MainActivity.this.progress);
                MainActivity.this.progressBar.setMax(100);
            }
        }.start();
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AdLoader(new AdCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(MainActivity.this, Home.class);
                        MainActivity.this.startActivity(intent);
                        // Finishing removes the splash from the back stack, so pressing back in
                        // Home does not return here.
                        MainActivity.this.finish();
                    }
                }).show(MainActivity.this, true);
            }
        });
    }

    @Override
    public void onStart() {
        // Same pairing as the other screens: registered in onStart and unregistered in onStop, so
        // it listens only while visible.
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(this.networkReceiver);
        super.onStop();
    }
}
