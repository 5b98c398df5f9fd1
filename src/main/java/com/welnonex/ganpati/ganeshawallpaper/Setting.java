/*
 * Settings screen that binds each of the five cards in activity_setting to a listener from app.ui
 * built with this activity, so the card actions live in those listener classes. Like SetWallpaper,
 * it keeps a ConnectivityReceiver registered only while the screen is started.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ConnectivityReceiver;
import app.ui.ContactClickListener;
import app.ui.MoreAppsClickListener;
import app.ui.SettingRateListener;
import app.ui.SettingShareListener;
import app.ui.SettingWebsiteListener;

public class Setting extends AppCompatActivity {

    public CardView privacyButton;
    public CardView contactButton;
    public CardView shareAppButton;
    public CardView moreAppsButton;
    public CardView rateButton;

    public ConnectivityReceiver networkReceiver = new ConnectivityReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        privacyButton = findViewById(R.id.priv);
        contactButton = findViewById(R.id.contact);
        shareAppButton = findViewById(R.id.shareapp);
        moreAppsButton = findViewById(R.id.moreapp);
        rateButton = findViewById(R.id.rate);


        privacyButton.setOnClickListener(new SettingWebsiteListener(this));
        contactButton.setOnClickListener(new ContactClickListener(this));
        shareAppButton.setOnClickListener(new SettingShareListener(this));
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
        rateButton.setOnClickListener(new SettingRateListener(this));

    }

    @Override
    public void onStart() {
        // Registered before super.onStart and removed in onStop; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so these two calls
        // must stay paired.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(networkReceiver);
        super.onStop();
    }
}
