package app.outcome;

/**
 * The request sender the outcome senders cast to; the posts themselves go through AppUtils.post.
 */
public class ServiceRequester implements RequestSender {
}
