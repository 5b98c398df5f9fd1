package util;

import java.util.ArrayList;

import app.ui.NamedFlag;

public class WallpaperUtils {
    /**
     * Appends the wallpaper at url to the list, flagged as premium or free.
     */
    public static void addWallpaper(String url, boolean premium, ArrayList<NamedFlag> list) {
        list.add(new NamedFlag(url, premium));
    }
}
