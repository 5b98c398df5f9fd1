package state;

/**
 * App-wide counters shared by every screen for as long as the process lives.
 */
public class AppState {
    /**
     * Category openings since the last ad, counted by CategoryFragment.
     */
    public static int clickCount = 0;
    /**
     * Back presses on Preview, which decide when an ad comes first.
     */
    public static int backPressCount = 0;
}
