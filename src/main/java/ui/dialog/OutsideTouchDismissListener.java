/*
 * Passes touches on a dim backdrop view to the dialog when they land outside its content. The
 * content bounds are shifted by the window-frame offsets captured at construction. A copy of any
 * outside touch goes to Dialog.onTouchEvent.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchDismissListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int dialogXOffset;
    public final int dialogYOffset;
    public final int touchSlop;

    public OutsideTouchDismissListener(Dialog dialog, Rect originalViewWindowFrame) {
        this.dialog = dialog;
        this.dialogXOffset = originalViewWindowFrame.left;
        this.dialogYOffset = originalViewWindowFrame.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View dimView, MotionEvent ev) {
        View contentView = dimView.findViewById(android.R.id.content);
        // Example: frame offset (0, 63) and content at (32, 40), sized 300 by 200, give bounds
        // from (32, 103) to (332, 303).
        float contentLeft = this.dialogXOffset + contentView.getLeft();
        float contentTop = this.dialogYOffset + contentView.getTop();
        float contentRight = contentLeft + contentView.getWidth();
        float contentBottom = contentTop + contentView.getHeight();
        boolean touchOutsideContentView = !new RectF(contentLeft, contentTop, contentRight, contentBottom).contains(ev.getX(), ev.getY());
        if (touchOutsideContentView) {
            MotionEvent eventToDispatch = MotionEvent.obtain(ev);
            // A release outside the content is reported as an outside touch.
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                eventToDispatch.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Before Android P, the copy becomes a down event at minus slop minus one on each
                // axis, e.g. (-17, -17) for a slop of 16. This overrides the outside action set
                // above.
                eventToDispatch.setAction(MotionEvent.ACTION_DOWN);
                float negativeSlop = -this.touchSlop;
                eventToDispatch.setLocation(negativeSlop - 1.0f, negativeSlop - 1.0f);
            }
            dimView.performClick();
            return this.dialog.onTouchEvent(eventToDispatch);
        }
        return false;
    }
}
