package android.support.v4.media;

/** The source a CryptoUtils can be made from; it is only passed. */
public final class CryptoUtilsSource {
}
