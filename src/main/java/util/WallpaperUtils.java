/*
 * Helpers for wallpaper lists and view snapshots. One appends a NamedFlag entry to a list; the
 * other renders a view into a new ARGB_8888 bitmap at its own measured size.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

import app.ui.NamedFlag;

public class WallpaperUtils {
    /**
     * Appends the wallpaper at url to the list, flagged as premium or free.
     */
    public static void addWallpaper(String url, boolean premium, ArrayList<NamedFlag> list) {
        list.add(new NamedFlag(url, premium));
    }

    /**
     * Measures the view with UNSPECIFIED and lays it out at 0,0, so it is drawn at its natural
     * size, not the size it has on screen. It is drawn into a bitmap of its own, since the drawing
     * cache is null past its size limit; then the view is laid out on screen again.
     */
    public static Bitmap drawAtNaturalSize(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // A view that measures to zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Without this call the view would keep its natural-size layout until something else
        // triggers a layout pass.
        view.requestLayout();
        return bitmap;
    }
}
