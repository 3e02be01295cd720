/*
 * Holds the RequestSender for subclasses. sendMeasure takes an already built JSON body and the
 * callback for its answer, which is how OutcomeServiceBase uses it.
 */
package app.outcome.service;

import app.outcome.RequestSender;
import app.outcome.ResponseCallback;

import org.json.JSONObject;

public abstract class OutcomeSender {

    public RequestSender requestSender;

    public OutcomeSender(RequestSender requestSender) {
        this.requestSender = requestSender;
    }

    public abstract void sendMeasure(JSONObject json, ResponseCallback callback);
}
