/*
 * An IInterface whose methods mirror an Android activity's lifecycle, back, permission and result
 * callbacks, so the activity showing the overlay can forward each of them to the remote side.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;

/** The ad overlay of the remote side, told of each step of the activity that shows it. */
public interface AdOverlay extends IInterface {
    void onCreate(Bundle bundle);

    void onRestart();

    void onStart();

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle bundle);

    void onStop();

    void onDestroy();

    void onUserLeaveHint();

    void onBackPressed();

    boolean shouldClose();

    /**
     * Takes the same three values as Activity.onActivityResult.
     */
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void attachObject(dynamic.WrappedObject wrappedObject);

    void onAttachedToWindow();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
