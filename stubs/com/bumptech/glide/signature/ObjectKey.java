// Stand-in for Glide's ObjectKey: a cache signature made from any object.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public class ObjectKey implements Key {
    public final Object key;

    public ObjectKey(Object key) {
        this.key = key;
    }

    @Override public boolean equals(Object o) {
        return o instanceof ObjectKey && key.equals(((ObjectKey) o).key);
    }

    @Override public int hashCode() {
        return key.hashCode();
    }

    @Override public String toString() {
        return String.valueOf(key);
    }
}
