/*
 * Screen that shows the activity_downloding layout with two icons: share, handled by
 * DownloadShareListener, and menu, which starts Home.
 */
package com.welnonex.ganpati.ganeshawallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.DownloadShareListener;

public class downloding extends AppCompatActivity {

    public ImageView menuImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_downloding);

        menuImage = findViewById(R.id.menu);
        ImageView shareImage = findViewById(R.id.share);

        shareImage.setOnClickListener(new DownloadShareListener(downloding.this));
        menuImage.setOnClickListener(v -> {
            Intent intent = new Intent(downloding.this, Home.class);
            startActivity(intent);
        });
    }
}
