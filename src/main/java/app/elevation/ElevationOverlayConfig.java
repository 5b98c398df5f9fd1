/*
 * Reads the theme's elevation-overlay flag, the overlay and accent colors, the surface color and
 * the screen density from a Context once, at construction. It stores them in final public fields
 * that callers read as a fixed snapshot. Nothing is recomputed later, so a theme or configuration
 * change needs a new instance.
 */
package app.elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import com.welnonex.ganpati.ganeshawallpaper.R;

public class ElevationOverlayConfig {

  /**
   * Math.round gives 5 here, so the int constant is 5.
   */
  public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);

  public final boolean overlayEnabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayConfig(Context context) {
    // Each theme lookup falls back to false or to color 0 when the attribute does not resolve, so
    // a missing attribute yields a disabled overlay and zero colors rather than an error.
    boolean elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context,
        R.attr.elevationOverlayEnabled, false);
    int elevationOverlayColor = MaterialColors.getColor(context,
        R.attr.elevationOverlayColor, 0);
    int elevationOverlayAccentColor = MaterialColors.getColor(context,
        R.attr.elevationOverlayAccentColor, 0
    );
    int backgroundColor = MaterialColors.getColor(context,
        R.attr.colorSurface, 0);
    // Density is the display's dp-to-pixel scale factor.
    float displayDensity = context.getResources().getDisplayMetrics().density;

    this.overlayEnabled = elevationOverlayEnabled;
    this.overlayColor = elevationOverlayColor;
    this.accentColor = elevationOverlayAccentColor;
    this.surfaceColor = backgroundColor;
    this.displayDensity = displayDensity;
  }
}
