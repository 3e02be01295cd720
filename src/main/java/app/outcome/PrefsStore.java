package app.outcome;

/**
 * The caller's preference store handed to OutcomeManager; the outcome code only passes it on.
 */
public class PrefsStore {
}
