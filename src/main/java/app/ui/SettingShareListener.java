/*
 * On click, opens the share chooser from the settings screen with a plain-text promotional
 * message.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.Setting;

public final class SettingShareListener implements View.OnClickListener {
public final Setting owner;

public SettingShareListener(Setting setting) {
this.owner = setting;
}

@Override
public final void onClick(View view) {
Activity activity = this.owner;
Intent shareIntent = new Intent();
shareIntent.setAction(Intent.ACTION_SEND);
shareIntent.setType("text/plain");
// The text ends with the store address plus the running package name, so the shared link points at
// whatever application id the build carries.
shareIntent.putExtra(Intent.EXTRA_TEXT, "\uD83D\uDE4F\uD83D\uDC90\uD83D\uDE4F\uD83C\uDF3A\uD83D\uDE4F\uD83D\uDC90\uD83D\uDE4F\uD83C\uDF3A" + "\n" + "*GANESHA WALLPAPER*" + "\n" + "*\uD83D\uDE0DDownload Chintamani &*" + "\n" + "*\uD83D\uDE42Lalbaug And Many More*" + "\n" + "*\uD83D\uDCA5Wallpapers For Free\uD83C\uDF1F*" + "\n" + "\uFE0F\u2B07\uFE0FDownload App Now\u2B07\uFE0F" + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
// The chooser makes the user pick a target app each time.
activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
}
}
