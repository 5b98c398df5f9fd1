/*
 * On click, opens this app's store page through an ACTION_VIEW intent. The address is built from
 * the running package name, so it matches the installed application id.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.FavoPreimg;

public final class FavoPreimgRateListener implements View.OnClickListener {
public final FavoPreimg owner;

public FavoPreimgRateListener(FavoPreimg favoPreimg) {
this.owner = favoPreimg;
}

@Override
public final void onClick(View view) {
Activity activity = this.owner;
activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
}
}
