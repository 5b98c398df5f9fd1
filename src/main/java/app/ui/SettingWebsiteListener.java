/*
 * On click, opens a fixed web address from the settings screen in whatever app handles
 * ACTION_VIEW, typically a browser.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.Setting;

public final class SettingWebsiteListener implements View.OnClickListener {
public final Setting owner;

public SettingWebsiteListener(Setting setting) {
this.owner = setting;
}

@Override
public final void onClick(View view) {
this.owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer-site.example/")));
}
}
