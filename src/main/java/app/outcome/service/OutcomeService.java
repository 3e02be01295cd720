/*
 * Holds the app context, controller and sender for concrete services. sendOutcome gets the app id,
 * device type, outcome parameters and callback, which OutcomeServiceBase turns into a JSON body
 * for the sender.
 */
package app.outcome.service;

import app.outcome.AppContext;
import app.outcome.ResponseCallback;
import app.outcome.model.OutcomeParams;

public abstract class OutcomeService {

    public AppContext appContext;
    public OutcomeController controller;
    public OutcomeSender sender;

    public OutcomeService(AppContext appContext, OutcomeController controller, OutcomeSender sender) {
        this.appContext = appContext;
        this.controller = controller;
        this.sender = sender;
    }

    public abstract void sendOutcome(String appId, int deviceType, OutcomeParams params, ResponseCallback callback);
}
