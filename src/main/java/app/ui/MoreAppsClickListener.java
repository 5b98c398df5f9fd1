/*
 * Click handler for the Setting screen that starts a view intent on a store web address, leaving
 * the system to pick the app that opens it.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.Setting;

public final class MoreAppsClickListener implements View.OnClickListener {
    public final Setting owner;

    public MoreAppsClickListener(Setting setting) {
        this.owner = setting;
    }

    @Override
    public final void onClick(View view) {
        // Opens the store's list of the developer's apps.
        this.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=developer-site.example")));
    }
}
