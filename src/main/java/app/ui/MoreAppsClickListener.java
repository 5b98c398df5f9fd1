package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.Setting;

import java.util.Objects;

public final class MoreAppsClickListener implements View.OnClickListener {
    public final Setting owner;

    public MoreAppsClickListener(Setting setting) {
        this.owner = setting;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.owner;
        Objects.requireNonNull(activity);
        // Opens the store's list of the developer's apps.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=developer-site.example")));
    }
}
