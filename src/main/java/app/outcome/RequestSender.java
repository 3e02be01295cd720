package app.outcome;

/**
 * What the outcome senders are given to send with; ServiceRequester is the one they accept.
 */
public interface RequestSender {
}
