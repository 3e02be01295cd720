package app.outcome.model;

import app.outcome.type.InfluenceType;

/**
 * One notification or in-app message id with the kind of influence it had.
 */
public class OutcomeEntry {
    public final String id;
    public final InfluenceType influenceType;

    public OutcomeEntry(String id, InfluenceType influenceType) {
        this.id = id;
        this.influenceType = influenceType;
    }
}
