package app.outcome;

/**
 * The caller's app state handed to OutcomeManager; the outcome code only passes it on.
 */
public class AppContext {
}
