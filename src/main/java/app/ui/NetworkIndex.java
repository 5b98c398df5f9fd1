/*
 * Holds one static int shared by every caller; ConnectivityReceiver uses it as its loop counter.
 */
package app.ui;

public class NetworkIndex {
    public static int index = 0;
}
