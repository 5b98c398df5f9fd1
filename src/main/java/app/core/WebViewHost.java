package app.core;

/** The web view an ad bridge drives. */
public interface WebViewHost {
}
