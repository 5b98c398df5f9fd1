/*
 * Click handler for the Setting screen that starts a mail app through a chooser, with the app's
 * name as the mail subject.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.R;
import com.welnonex.ganpati.ganeshawallpaper.Setting;

public final class ContactClickListener implements View.OnClickListener {
    public final Setting owner;

    public ContactClickListener(Setting setting) {
        this.owner = setting;
    }

    @Override
    public final void onClick(View view) {
        // Setting serves as the Activity that resolves the string resource and starts the chooser.
        Activity activity = this.owner;
        // Opens a mail app addressed to the developer, with the app's name as the subject.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@developer-site.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // Wrapping the intent in a chooser asks the user each time, under the literal title given
        // here.
        activity.startActivity(Intent.createChooser(intent, "Contact us"));
    }
}
