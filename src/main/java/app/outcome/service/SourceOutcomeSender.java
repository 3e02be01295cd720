/*
 * Posts an outcome body to the "outcomes/measure_sources" endpoint through AppUtils.post, wrapping
 * the caller's callback in a MeasureCallback. OutcomeManager uses this sender when v2 outcomes are
 * on, and requestSender must be a ServiceRequester, or the cast throws.
 */
package app.outcome.service;

import app.util.AppUtils;
import app.outcome.MeasureCallback;
import app.outcome.RequestSender;
import app.outcome.ResponseCallback;
import app.outcome.ServiceRequester;

import org.json.JSONObject;

public class SourceOutcomeSender extends OutcomeSender {

    public SourceOutcomeSender(RequestSender requestSender) {
        super(requestSender);
    }

    @Override
    public void sendMeasure(JSONObject json, final ResponseCallback callback) {

        ServiceRequester requester = (ServiceRequester) requestSender;
        AppUtils.post("outcomes/measure_sources", json, new MeasureCallback(requester, callback));
    }
}
