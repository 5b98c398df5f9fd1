/*
 * An activity that only inflates activity_downlodewallpaper; it reads no intent extras and sets no
 * listeners, so what it shows comes from that layout.
 */
package com.welnonex.ganpati.ganeshawallpaper.setwallpaperads;

import android.os.Bundle;

import com.welnonex.ganpati.ganeshawallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

public class Downlodewallpaper extends AppCompatActivity {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downlodewallpaper);
    }
}
