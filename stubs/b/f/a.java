package b.f;

import java.util.HashMap;

/**
 * Stands in for the support library's array map (b.f.a): the versioned parcel's caches. A JDK
 * HashMap does the work.
 */
public class a<K, V> extends HashMap<K, V> {
}
