/*
 * Each category keeps the number given to its constructor, and value and getCode both return it.
 * fromCode scans values for a match, so fromCode(3) gives AUTH and fromCode(10) throws. The number
 * comes from the field, not the ordinal.
 */
package app.errors;

/** The kind of an error of the message layer, as the server numbers it. */
public enum ErrorCategory {
    DEFAULT(0),
    PARAM(1),
    SYSTEM(2),
    AUTH(3),
    INIT(4),
    AGGREGATED(5),
    GEOFENCE(6),
    BAUDRATEVALIDATION(7),
    USER_REAUTH(8),
    USER_DATA_REAUTH(9);

    private final int code;

    ErrorCategory(int code) {
        this.code = code;
    }

    public int value() {
        return code;
    }

    public int getCode() {
        return code;
    }

    /** @throws IllegalArgumentException for a code no category has. */
    public static ErrorCategory fromCode(int code) {
        for (ErrorCategory category : values()) {
            if (category.code == code) return category;
        }
        throw new IllegalArgumentException(String.valueOf(code));
    }
}
