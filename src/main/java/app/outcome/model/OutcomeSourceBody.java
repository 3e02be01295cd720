/*
 * Holds two JSON arrays of ids, one for notifications and one for in-app messages. The constructor
 * starts both empty, so a new body's arrays are not null, and toString prints both arrays under
 * the OSOutcomeSourceBody label.
 */
package app.outcome.model;

import org.json.JSONArray;

public class OutcomeSourceBody {
    public JSONArray notificationIds;
    public JSONArray inAppMessagesIds;

    public OutcomeSourceBody() {
        notificationIds = new JSONArray();
        inAppMessagesIds = new JSONArray();
    }

    @Override
    public String toString() {
        return "OSOutcomeSourceBody{" +
                "notificationIds=" + notificationIds +
                ", inAppMessagesIds=" + inAppMessagesIds +
                '}';
    }
}
