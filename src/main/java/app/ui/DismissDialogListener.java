/*
 * Click handler that only dismisses the dialog it was given and leaves the activity running.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.Home;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Home home, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
