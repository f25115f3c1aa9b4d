package app.config2;

import java.util.regex.Pattern;

/**
 * Renders an IdentityPair as one string of three key/value segments in a fixed order: the
 * isWidevine key with a decoded value, systemId with the pair's name, and deviceId with the pair's
 * value. Separators come from literals and the empty field.
 */
abstract class IdentityFormatter {
    private static final Pattern identityPattern;
    private static String deviceIdKey = "deviceId";
    private static String empty = "";
    private static String widevineKeyName = "isWidevine";
    private static String systemIdKey = "systemId";

    /**
     * IdentityPair.toString delegates here, so toString and format always give the same text for a
     * pair.
     */
    public static String format(IdentityPair identity) {
        StringBuilder formattedBuilder = new StringBuilder();
        String widevineKey = widevineKeyName;
        formattedBuilder.append(widevineKey);
        formattedBuilder.append("");
        formattedBuilder.append(IdentityPair.xorDecode(""));
        formattedBuilder.append(empty);
        formattedBuilder.append(systemIdKey);
        String identityName = identity.name;
        formattedBuilder.append("");
        formattedBuilder.append(identityName);
        formattedBuilder.append(empty);
        formattedBuilder.append(deviceIdKey);
        String identityValue = identity.value;
        formattedBuilder.append("");
        formattedBuilder.append(identityValue);
        return formattedBuilder.toString();
    }

    static {
        // Static initializers run in textual order, so the key fields declared above already hold
        // their values when this block builds the pattern from them.
        String pattern = "" + widevineKeyName + IdentityPair.xorDecode("")
                + empty + systemIdKey + IdentityPair.xorDecode("")
                + empty + deviceIdKey + IdentityPair.xorDecode("");
        identityPattern = Pattern.compile(pattern);
    }
}
