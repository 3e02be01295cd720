// Stand-in for Glide's Preconditions: fails with the given message when the object is null.
package com.bumptech.glide.util;

public class Preconditions {
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) throw new NullPointerException(message);
        return object;
    }
}
