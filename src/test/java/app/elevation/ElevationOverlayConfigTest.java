/*
 * Builds ElevationOverlayConfig from a context wrapped in the Material Components theme, and
 * checks the overlay flag, the three colors and the display density it reads.
 */
package app.elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayConfigTest {
  @Test
  public void readsOverlayAttributesOfTheTheme() {
    Context app = RuntimeEnvironment.getApplication();
    // The ContextThemeWrapper supplies the theme's attributes to the config.
    ElevationOverlayConfig config = new ElevationOverlayConfig(new ContextThemeWrapper(app,
        com.google.android.material.R.style.Theme_MaterialComponents));
    assertTrue(config.overlayEnabled);
    assertEquals(0xFFFFFFFF, config.overlayColor);
    assertEquals(0, config.accentColor);
    assertEquals(0xFF121212, config.surfaceColor);
    // A delta of 0 demands the application's display density exactly.
    assertEquals(app.getResources().getDisplayMetrics().density, config.displayDensity, 0f);
  }
}
