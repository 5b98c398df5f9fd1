/*
 * Click handler that dismisses the given dialog and then finishes the Home activity, closing the
 * screen behind the dialog too.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.welnonex.ganpati.ganeshawallpaper.Home;

public class DismissAndFinishListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Home home;

    public DismissAndFinishListener(Home home, Dialog dialog) {
        this.home = home;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.home.finish();
    }
}
