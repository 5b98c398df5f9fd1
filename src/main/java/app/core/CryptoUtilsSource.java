package app.core;

/** The source a CryptoUtils can be made from; it is only passed. */
public final class CryptoUtilsSource {
}
