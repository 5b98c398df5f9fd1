/*
 * On click, opens this app's store page with ACTION_VIEW from the trending screen. The address is
 * built from the running package name, so it matches the installed application id.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.TrandingWallSet;

public final class TrendingRateListener implements View.OnClickListener {
public final TrandingWallSet owner;

public TrendingRateListener(TrandingWallSet trandingWallSet) {
this.owner = trandingWallSet;
}

@Override
public final void onClick(View view) {
Activity activity = this.owner;
activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
}
}
