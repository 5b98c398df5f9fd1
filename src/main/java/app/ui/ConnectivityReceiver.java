/*
 * On each broadcast, checks whether any network reports CONNECTED. If none does, it shows a
 * non-cancelable dialog whose retry card reruns the same check with the original context and
 * intent.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.welnonex.ganpati.ganeshawallpaper.R;

public class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or a null network list leaves connected false, so the dialog is shown.
        if (cm != null) {
            NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                // The loop counter is the static NetworkIndex.index, shared with any other code
                // that touches that field. The scan stops at the first connected network.
                for (NetworkIndex.index = 0; NetworkIndex.index < allNetworkInfo.length; NetworkIndex.index++) {
                    if (allNetworkInfo[NetworkIndex.index].getState() == NetworkInfo.State.CONNECTED) {
                        connected = true;
                        break;
                    }
                }
            }
        }
        // no connected network: show a retry dialog
        if (!connected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final View dialogView = LayoutInflater.from(context).inflate(R.layout.internet_dialog, null);
            builder.setView(dialogView);
            CardView retry = dialogView.findViewById(R.id.retry);
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Once the dialog is non-cancelable, back presses and outside taps cannot close it,
            // leaving retry as the way out.
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check runs before this dialog is dismissed. If the device is still
                    // offline, a new dialog appears first and this one then closes.
                    ConnectivityReceiver.this.onReceive(context, intent);
                    dialog.dismiss();
                }
            });
        }
    }
}
