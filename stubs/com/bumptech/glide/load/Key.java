// Stand-in for Glide's Key: what a cached load is keyed by, beside its model.
package com.bumptech.glide.load;

public interface Key {
}
