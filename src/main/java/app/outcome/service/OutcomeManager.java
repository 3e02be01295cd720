/*
 * Creates the OutcomeController and builds the outcome service lazily from its v2 flag. When v2 is
 * on, it uses IndirectOutcomeService with SourceOutcomeSender; when it is off, it uses
 * OutcomeServiceBase with DirectOutcomeSender. getService checks the flag again on each call and
 * rebuilds the service whenever its type no longer matches.
 */
package app.outcome.service;

import app.outcome.AppContext;
import app.outcome.PrefsStore;
import app.outcome.RequestSender;
import app.outcome.SessionStore;

public class OutcomeManager {

    public final AppContext appContext;
    public final RequestSender requestSender;
    public final OutcomeController controller;

    public OutcomeService service;

    public OutcomeManager(AppContext appContext, RequestSender requestSender, SessionStore sessionStore, PrefsStore preferences) {

        this.appContext = appContext;
        this.requestSender = requestSender;

        this.controller = new OutcomeController(appContext, sessionStore, preferences);
    }

    /**
     * Always replaces the current service with a new one, dropping any earlier instance.
     */
    public final void initService() {
        if (controller.isOutcomesV2Enabled()) {
            this.service = new IndirectOutcomeService(appContext, controller, new SourceOutcomeSender(requestSender));
        } else {
            this.service = new OutcomeServiceBase(appContext, controller, new DirectOutcomeSender(requestSender));
        }
    }

    public OutcomeService getService() {

        if (service == null) {
            // init default service
            initService();
        } else {
            // For example, a base service made while v2 was off is replaced by the indirect one
            // once the flag turns on, and the reverse happens when it turns off.
            if (controller.isOutcomesV2Enabled() && service instanceof OutcomeServiceBase) {
                initService();
            } else if (!controller.isOutcomesV2Enabled() && service instanceof IndirectOutcomeService) {
                initService();
            }
        }

        return service;
    }
}
