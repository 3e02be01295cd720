package app.outcome.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One outcome to report: its id, the ids that led to it and its weight.
 */
public class OutcomeParams {
    public final String outcomeId;
    public final OutcomeSource outcomeSource;
    public final float weight;

    public OutcomeParams(String outcomeId, OutcomeSource outcomeSource, float weight) {
        this.outcomeId = outcomeId;
        this.outcomeSource = outcomeSource;
        this.weight = weight;
    }

    /**
     * {"id", "sources": {"direct": {...}, "indirect": {...}}, "weight"}; a null id or body leaves its key out.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("id", outcomeId).put("weight", weight);
        if (outcomeSource != null) {
            json.put("sources", new JSONObject()
                    .put("direct", bodyJson(outcomeSource.directBody))
                    .put("indirect", bodyJson(outcomeSource.indirectBody)));
        }
        return json;
    }

    static JSONObject bodyJson(OutcomeSourceBody body) throws JSONException {
        return body == null ? null : new JSONObject()
                .put("notification_ids", body.notificationIds)
                .put("in_app_message_ids", body.inAppMessagesIds);
    }
}
