/*
 * Checks which touches OutsideTouchDismissListener passes on to its Dialog: a Dialog that records
 * each action it gets stands in for the real one, a FrameLayout holds a content view laid out at
 * (10, 10, 310, 210), and the listener is built with Rect(40, 40, 400, 400).
 */
package ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OutsideTouchDismissListenerTest {
  @Test
  public void forwardsOnlyTouchesOutsideTheContent() {
    Context context = RuntimeEnvironment.getApplication();
    List<Integer> actions = new ArrayList<>();
    Dialog dialog = new Dialog(context) {
      @Override public boolean onTouchEvent(MotionEvent event) {
        actions.add(event.getAction());
        return true;
      }
    };
    FrameLayout dim = new FrameLayout(context);
    View content = new View(context);
    content.setId(android.R.id.content);
    dim.addView(content);
    content.layout(10, 10, 310, 210);
    OutsideTouchDismissListener listener = new OutsideTouchDismissListener(dialog, new Rect(40, 40, 400, 400));

    // (50, 249) lies below the content's bottom edge at 210, yet the listener returns false and
    // the dialog hears nothing.
    assertFalse(listener.onTouch(dim, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 249, 0)));
    assertTrue(actions.isEmpty());
    // (350, 100) lies right of the content's edge at 310; it is consumed and reaches the dialog as
    // ACTION_OUTSIDE.
    assertTrue(listener.onTouch(dim, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 350, 100, 0)));
    // (100, 30) lies inside the content but above the Rect's top at 40; it is consumed and reaches
    // the dialog unchanged as ACTION_DOWN.
    assertTrue(listener.onTouch(dim, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 30, 0)));
    assertEquals(List.of(MotionEvent.ACTION_OUTSIDE, MotionEvent.ACTION_DOWN), actions);
  }
}
