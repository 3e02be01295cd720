package app.outcome;

/**
 * Hands the HTTP answer of a measure post on to the caller's callback.
 */
public class MeasureCallback implements ResponseCallback {
    public final ServiceRequester requester;
    public final ResponseCallback callback;

    public MeasureCallback(ServiceRequester requester, ResponseCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }

    @Override
    public void onFailure(int statusCode, String response, Throwable throwable) {
        callback.onFailure(statusCode, response, throwable);
    }
}
