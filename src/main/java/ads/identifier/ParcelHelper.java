package ads.identifier;

/** Shared state of the advertising-id proxy's parcels. */
public final class ParcelHelper {
    public static int marker;

    private ParcelHelper() {
    }
}
