/*
 * Builds a category screen with a three-column grid backed by an ImageGridAdapter, a banner ad in
 * the balbannerad container, a title from the intent and a menu icon leading to Setting. The ad
 * load runs right after setContentView, before the title and menu views are looked up. onStart
 * registers a ConnectivityReceiver and onStop unregisters it, which confines it to the started
 * state.
 */
package com.welnonex.ganpati.ganeshawallpaper.categorys;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnonex.ganpati.ganeshawallpaper.R;
import com.welnonex.ganpati.ganeshawallpaper.Setting;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ConnectivityReceiver;

import app.wallpaper.list.ImageGridAdapter;

import ads.AdLoader;

public class balganesha extends AppCompatActivity {
    /////////////////Variable///////
    public TextView titleView;
    public ImageView mayViewmenu;
    public RecyclerView recyclerView;
    /**
     * This field holds the receiver across the lifecycle, so both callbacks use one object.
     */
    public ConnectivityReceiver networkReceiver = new ConnectivityReceiver();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balganesharecyclerview);

        // This uses balbannerad, not the prelbannerad id the other category layouts use, and that
        // view must be a LinearLayout.
        AdLoader.loadAd((LinearLayout) findViewById(R.id.balbannerad),this);

        titleView = findViewById(R.id.titlebar);
        mayViewmenu=findViewById(R.id.menubal);
        // When the caller sent no "title" extra, this is null.
        String setTitle = getIntent().getStringExtra("title");
        titleView.setText(setTitle);


        recyclerView = findViewById(R.id.balGrid1);
        // Set the layout manager for the RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Create an ImageGridAdapter object
        ImageGridAdapter adapter = new ImageGridAdapter(this);
        // Set the adapter for the RecyclerView
        recyclerView.setAdapter(adapter);

        mayViewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(balganesha.this, Setting.class);
                startActivity(intent);
            }
        });


    }



    @Override
    public void onStart() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // This registration is balanced by onStop. Calling unregisterReceiver without it would
        // throw IllegalArgumentException.
        registerReceiver(networkReceiver, intentFilter);
        super.onStart();
    }

    @Override
    public void onStop() {
        unregisterReceiver(networkReceiver);
        super.onStop();
    }
}
