// Stand-in for Glide's entry class.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {
    private final RequestManagerRetriever retriever = new RequestManagerRetriever();

    public static Glide get(Context context) {
        return new Glide();
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return retriever;
    }

    /** Stand-in for Glide's RequestManagerRetriever. */
    public static class RequestManagerRetriever {
        public RequestManager get(Activity activity) {
            return new RequestManager(activity);
        }
    }
}
