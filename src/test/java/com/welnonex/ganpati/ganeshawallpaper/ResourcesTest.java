package com.welnonex.ganpati.ganeshawallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build links the app's resources with the libraries' and Robolectric loads them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appAndLibraryResourcesLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Ganesha Wallpaper", context.getString(R.string.app_name));
        assertTrue(context.getResources().getDimension(com.google.android.material.R.dimen.design_bottom_navigation_height) > 0);
    }
}
