/*
 * Pairs a direct and an indirect OutcomeSourceBody, each holding notification and in-app message
 * id arrays. toString prints both under the OSOutcomeSource label, and a null body prints as
 * "null".
 */
package app.outcome.model;

public class OutcomeSource {
    public OutcomeSourceBody directBody;
    public OutcomeSourceBody indirectBody;

    public OutcomeSource(OutcomeSourceBody directBody, OutcomeSourceBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public String toString() {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}';
    }
}
