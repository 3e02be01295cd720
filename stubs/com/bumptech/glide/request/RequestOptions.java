// Stand-in for Glide's RequestOptions.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;

public class RequestOptions {
    public Key signature;

    public RequestOptions signature(Key key) {
        signature = key;
        return this;
    }
}
