/*
 * Returns the extractors to try for a URI, given the headers of its response.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

/** Makes the extractors for a media item. */
public interface ExtractorsFactory {
    Extractor[] createExtractors(Uri uri, Map responseHeaders);
}
