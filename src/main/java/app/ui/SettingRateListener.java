/*
 * On click, opens this app's store page with ACTION_VIEW from the settings screen, appending the
 * running package name to the store address.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.Setting;

public final class SettingRateListener implements View.OnClickListener {
public final Setting owner;

public SettingRateListener(Setting setting) {
this.owner = setting;
}

@Override
public final void onClick(View view) {
Activity activity = this.owner;
activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
}
}
