/*
 * Builds the measure body from the outcome and the device, then passes it to the sender together
 * with the caller's callback.
 */
package app.outcome.service;

import app.outcome.AppContext;
import app.outcome.LogManager;
import app.outcome.ResponseCallback;
import app.outcome.model.OutcomeParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base service: posts to measure a flat body with the outcome's id, its weight and the direct
 * source's notification ids.
 */
public class OutcomeServiceBase extends OutcomeService {

    public OutcomeServiceBase(AppContext appContext, OutcomeController controller, OutcomeSender sender) {
        super(appContext, controller, sender);
    }

    @Override
    public void sendOutcome(String appId, int deviceType, OutcomeParams params, ResponseCallback callback) {
        try {
            JSONObject body = new JSONObject()
                    .put("id", params.outcomeId)
                    .put("weight", params.weight)
                    .put("app_id", appId)
                    .put("device_type", deviceType);
            // Only the direct notification ids are sent. A missing source or direct body just
            // leaves the key out, and indirect and in-app message ids are not part of this body.
            if (params.outcomeSource != null && params.outcomeSource.directBody != null) {
                body.put("notification_ids", params.outcomeSource.directBody.notificationIds);
            }
            sender.sendMeasure(body, callback);
        } catch (JSONException e) {
            // When the JSON cannot be built, the callback is never called and the failure is only
            // logged.
            LogManager.log(LogManager.LogLevel.ERROR, "Generating direct outcome:JSON Failed.", e);
        }
    }
}
