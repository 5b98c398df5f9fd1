/*
 * copyOf snapshots the map into a new HashMap, so later changes to the source do not show, then
 * wraps it read-only; a null map throws NullPointerException.
 */
package util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Map helpers. */
public final class Maps {
    /** Gives an unmodifiable copy of the map. */
    public static <K, V> Map<K, V> copyOf(Map<K, V> map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }
}
