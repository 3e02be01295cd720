/*
 * Builds the request body from params.toJson, adds app_id and device_type, and passes it to the
 * sender. OutcomeManager pairs this service with SourceOutcomeSender when v2 outcomes are on. The
 * sender is chosen at construction, so this service never picks the endpoint itself.
 */
package app.outcome.service;

import app.outcome.model.OutcomeParams;

import app.outcome.AppContext;
import app.outcome.LogManager;
import app.outcome.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class IndirectOutcomeService extends OutcomeService {

    public IndirectOutcomeService(AppContext appContext,
                                  OutcomeController controller,
                                  OutcomeSender sender) {
        super(appContext, controller, sender);
    }

    @Override
    public void sendOutcome(String appId,
                            int deviceType,
                            OutcomeParams params,
                            ResponseCallback callback) {

        try {
            JSONObject body = params.toJson();
            // put returns the same JSONObject, so both fields go into the body built from params.
            body.put("app_id", appId)
                    .put("device_type", deviceType);

            // send the measure
            sender.sendMeasure(body, callback);
        } catch (JSONException e) {
            // When building the JSON fails, the error is logged and the callback is never called.
            LogManager.log(LogManager.LogLevel.ERROR, "Generating indirect outcome:JSON Failed.", e);
        }
    }
}
