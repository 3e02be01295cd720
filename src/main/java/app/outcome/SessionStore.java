package app.outcome;

/**
 * The caller's session store handed to OutcomeManager; the outcome code only passes it on.
 */
public class SessionStore {
}
