// Stand-in for Glide's RequestManager.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    /** A new request builder. */
    public RequestBuilder asDrawable() {
        return new RequestBuilder(context);
    }
}
