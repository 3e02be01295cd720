/*
 * Names how an outcome is attributed. fromName matches names in any letter case, so "indirect"
 * gives INDIRECT, while null, empty or unknown names give UNATTRIBUTED. isAttributed is true only
 * for DIRECT and INDIRECT, so DISABLED and UNATTRIBUTED both count as not attributed.
 */
package app.outcome.type;

public enum AttributionType {
    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    public static AttributionType fromName(String attType) {
        if (attType != null && !attType.isEmpty()) {
            AttributionType[] types = values();
            int count = types.length;

            for(int i = 0; i < count; ++i) {
                AttributionType attributionType = types[i];
                if (attributionType.name().equalsIgnoreCase(attType)) {
                    return attributionType;
                }
            }
        }

        return UNATTRIBUTED;
    }

    public boolean isAttributed() {
        return this.isDirect() || this.isIndirect();
    }

    public boolean isDirect() {
        return this.equals(DIRECT);
    }

    public boolean isIndirect() {
        return this.equals(INDIRECT);
    }
}
