package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Attached to the dialog's dim view. Touches outside the content rectangle are forwarded to the
 * dialog so its outside-touch handling still works; touches inside are left unhandled.
 */
public class OutsideTouchDismissListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int dialogXOffset;
    public final int dialogYOffset;
    public final int touchSlop;

    /**
     * The frame origin shifts content coordinates into the space the touch events use. The slop is
     * scaled for screen density.
     */
    public OutsideTouchDismissListener(Dialog dialog, Rect originalViewWindowFrame) {
        this.dialog = dialog;
        this.dialogXOffset = originalViewWindowFrame.left;
        this.dialogYOffset = originalViewWindowFrame.top;
        Context context = dialog.getContext();
        this.touchSlop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View dimView, MotionEvent ev) {
        View contentView = dimView.findViewById(android.R.id.content);
        // Example: frame left 40, content left 10 and width 300 give an accepted x range of 50 to
        // 350.
        float xInContent = this.dialogXOffset + contentView.getLeft();
        float yInContent = this.dialogYOffset + contentView.getTop();
        int left = contentView.getWidth();
        float xInContent2 = xInContent + left;
        int height = contentView.getHeight();
        float yInContent2 = yInContent + height;
        boolean touchOutsideContentView = !new RectF(xInContent, yInContent, xInContent2, yInContent2).contains(ev.getX(), ev.getY());
        if (touchOutsideContentView) {
            MotionEvent eventToDispatch = MotionEvent.obtain(ev);
            // MotionEvent action 1 is ACTION_UP and 4 is ACTION_OUTSIDE, so a release outside the
            // content is reported as an outside touch.
            if (ev.getAction() == 1) {
                eventToDispatch.setAction(4);
            }
            // Below API 28 the event becomes ACTION_DOWN at a point past the slop, so the dialog
            // reads it as outside its window. For example, slop 16 gives (-17, -17).
            if (Build.VERSION.SDK_INT < 28) {
                eventToDispatch.setAction(0);
                float f2 = -this.touchSlop;
                eventToDispatch.setLocation(f2 - 1.0f, f2 - 1.0f);
            }
            // Reports a click on every forwarded outside touch, before the dialog sees the event.
            dimView.performClick();
            return this.dialog.onTouchEvent(eventToDispatch);
        }
        return false;
    }
}
