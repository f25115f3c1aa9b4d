/*
 * Immutable holder of a label, a master token and an entity, stored as given (nulls allowed) and
 * rendered by toString between static labels.
 */
package app.errors;

import app.msl.MasterToken;
import app.msl.MslEntity;

public final class KeyExchangeData {
    public final MslEntity body;
    public final String label;
    static String closeLabel;
    static String middleLabel;
    public final MasterToken header;
    static String openLabel;

    /**
     * When isInit is true the assignments run twice with the same result.
     */
    public static void initStrings(boolean isInit) {
        if (isInit) {
            initStrings(false);
        }

        openLabel = TokenEnvelope.decode("");
        middleLabel = TokenEnvelope.decode("");
        closeLabel = TokenEnvelope.decode("");
    }

    public String toString() {
        return openLabel + label + middleLabel + header + closeLabel + body + '}';
    }

    public KeyExchangeData(String labelRef, MasterToken headerRef, MslEntity bodyRef) {
        this.label = labelRef;
        this.header = headerRef;
        this.body = bodyRef;
    }

    static {
        initStrings(false);
    }
}
