package app.outcome;

/**
 * The caller's answer to an outcome post.
 */
public interface ResponseCallback {

    /** A 2xx answer, with its body. */
    void onSuccess(String response);

    /** Any other answer (its status and body), or a post that failed (status 0, the error). */
    void onFailure(int statusCode, String response, Throwable throwable);
}
