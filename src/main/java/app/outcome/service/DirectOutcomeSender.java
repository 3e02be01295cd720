/*
 * Posts an outcome body to the "outcomes/measure" endpoint through AppUtils.post, wrapping the
 * caller's callback in a MeasureCallback. OutcomeManager pairs this sender with OutcomeServiceBase
 * when v2 outcomes are off. requestSender must be a ServiceRequester, or the cast throws.
 */
package app.outcome.service;

import app.util.AppUtils;
import app.outcome.MeasureCallback;
import app.outcome.RequestSender;
import app.outcome.ResponseCallback;
import app.outcome.ServiceRequester;

import org.json.JSONObject;

public class DirectOutcomeSender extends OutcomeSender {

    public DirectOutcomeSender(RequestSender requestSender) {
        super(requestSender);
    }

    @Override
    public void sendMeasure(JSONObject json, final ResponseCallback callback) {

        ServiceRequester requester = (ServiceRequester) requestSender;
        AppUtils.post("outcomes/measure", json, new MeasureCallback(requester, callback));
    }
}
