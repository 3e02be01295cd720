/*
 * Each constant carries a lowercase string that toString returns, so string concatenation yields
 * "iam" or "notification" rather than the constant name.
 */
package app.outcome.type;

public enum InfluenceType {
    IAM("iam"),
    NOTIFICATION("notification");

    public final String value;

    InfluenceType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
