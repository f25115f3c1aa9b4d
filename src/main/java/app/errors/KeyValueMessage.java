/*
 * Immutable record of a key, name, attribute map, kind and detail, rendered by toString with
 * static labels. The map is stored by reference, not copied, so later changes to the caller's map
 * show up in toString.
 */
package app.errors;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueMessage {
    public final String key;
    public final String kind;
    public final Map attributes;
    public final String name;
    public final String detail;
    static String tailText;
    static String middleText;
    static String emptyText;
    static String separatorHeadText;
    static String pairSeparator;
    static String closeText;
    static String openText;

    public static void initLabels(boolean repeat) {
        if (repeat) {
            initLabels(false);
        }
        pairSeparator = TokenEnvelope.decode("");
        middleText = TokenEnvelope.decode("");
        closeText = TokenEnvelope.decode("");
        emptyText = TokenEnvelope.decode("");
        tailText = TokenEnvelope.decode("");
        separatorHeadText = TokenEnvelope.decode("");
        openText = TokenEnvelope.decode("");
    }

    public String toString() {
        StringBuilder data = new StringBuilder(openText);

        data.append(key).append(middleText).append(name).append(separatorHeadText);
        // A null or empty map prints emptyText. Otherwise entries print as key=value in keySet
        // order, which a HashMap does not fix: for {a=1, b=2}, either a=1 or b=2 may come first.
        if (attributes != null && attributes.size() >= 1) {
            data.append("");
            boolean isfirst = true;
            for (Object entry : attributes.keySet()) {
                // The first entry gets no separator; each later entry is preceded by
                // pairSeparator.
                if (isfirst) isfirst = false;
                else data.append(pairSeparator);

                data.append(entry).append('=').append(attributes.get(entry));
            }
            data.append("");
        } else {
            data.append(emptyText);
        }

        data.append(closeText).append(kind).append(tailText).append(detail).append("");
        return data.toString();
    }

    public KeyValueMessage(String keyValue, String nameValue, HashMap attrMap, String typeValue, String descValue) {
        this.key = keyValue;
        this.name = nameValue;
        this.attributes = attrMap;
        this.kind = typeValue;
        this.detail = descValue;
    }

    static {
        initLabels(false);
    }
}
