/*
 * Holds the app context, session store and preferences used by the outcome services. It turns JSON
 * arrays of ids into OutcomeEntry lists and reads the stored flag that OutcomeManager uses to
 * choose between the v2 and v1 services.
 */
package app.outcome.service;

import app.outcome.model.OutcomeEntry;
import app.outcome.type.InfluenceType;

import app.outcome.AppContext;
import app.outcome.PrefsStore;
import app.outcome.PrefsUtil;
import app.outcome.SessionStore;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class OutcomeController {

    public AppContext appContext;

    public SessionStore logger;

    public PrefsStore prefs;

    public OutcomeController(AppContext trackers,
                             SessionStore logger,
                             PrefsStore preferences) {
        this.appContext = trackers;
        this.logger = logger;
        this.prefs = preferences;
    }

    /**
     * Appends to the caller's list rather than returning a new one, and a null array adds nothing.
     * An entry that cannot be read as a string is skipped with a stack trace, and the loop carries
     * on. For example, ["a","b"] with IAM adds two IAM entries.
     */
    public final void addOutcomeIds(List<OutcomeEntry> list, JSONArray notificationIds, InfluenceType influenceType) {
        if (notificationIds != null) {
            for(int i = 0; i < notificationIds.length(); ++i) {
                try {
                    String notificationId = notificationIds.getString(i);
                    list.add(new OutcomeEntry(notificationId, influenceType));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isOutcomesV2Enabled() {
        // The flag is read from preferences on every call and is false until set, so a later
        // change is picked up the next time it is called.
        return PrefsUtil.getBool(PrefsUtil.PREFS_NAME, "PREFS_OS_OUTCOMES_V2", false);
    }
}
