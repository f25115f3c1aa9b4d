package app.config2;

import android.os.Build;

import java.util.Locale;

import app.store.EsnConfig;

/**
 * Holds per-device identity fields and two static string helpers. buildDeviceName joins the build
 * manufacturer and model within a 31-character budget. sanitize upper-cases text and turns every
 * character outside A–Z, 0–9, '-' and '=' into '='. DeviceIdentityManager calls both while
 * building an identity, and uses prefix, suffix and replacement as fixed pieces of the strings it
 * assembles.
 */
public abstract class BaseDeviceInfo implements AppConfig {
    /**
     * Read and written only by the state loop in buildDeviceName; its value never reaches the
     * returned name.
     */
    public static int mixState = 0x1682;
    public String signature;
    public String identifier;
    public String encodedValue;
    public byte[] payload;
    public String deviceName;
    /**
     * Starts both the identifier and the encodedValue that DeviceIdentityManager.buildIdentity
     * assembles.
     */
    public static final String prefix = EsnConfig.prefix;
    public static final String suffix = "";
    public static final String replacement = "";
    public String encodedId;
    public String storedId;

    /**
     * The manufacturer gets at most 10 characters and the model gets whatever remains of 31. For
     * example, a 12-character manufacturer is cut to 10, leaving 21 for the model, while a
     * 6-character one leaves 25. A null or blank field is replaced by its decoded default and does
     * not reduce the model's budget.
     */
    public static String buildDeviceName() {
        final StringBuilder nameBuilder;
        int truncatedLength;
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        int availableLength = 31;
        nameBuilder = new StringBuilder();
        truncatedLength = 0;

        if (manufacturer == null || "".equals(manufacturer.trim())) {
            String defaultMfr = IdentityPair.xorDecode("");
            nameBuilder.append(defaultMfr);
        } else {
            final int maxMfrLength = 10;
            if (manufacturer.length() > maxMfrLength) {
                String truncatedMfr = manufacturer.substring(0, maxMfrLength);
                nameBuilder.append(truncatedMfr);
                truncatedLength = maxMfrLength;
            } else {
                nameBuilder.append(manufacturer);
                truncatedLength = manufacturer.length();
            }
        }

        nameBuilder.append("");
        // Subtract only what was actually taken from the manufacturer, so a blank manufacturer
        // (truncatedLength 0) leaves the full 31 for the model.
        availableLength -= truncatedLength;

        if (model == null || "".equals(model.trim())) {
            String defaultModel = IdentityPair.xorDecode("");
            nameBuilder.append(defaultModel);
        } else if (model.length() > availableLength) {
            String truncatedModel = model.substring(0, availableLength);
            nameBuilder.append(truncatedModel);
        } else {
            nameBuilder.append(model);
            // Obfuscation state loop, independent of the built string
            if (mixState <= 5761) {
                while (true) {
                    int current = mixState;
                    int probe = current + 78;
                    if (probe != 23) {
                        int next;
                        if (probe != 159) {
                            if (probe != 260) {
                                continue;
                            }
                            next = (current * 25 + current) % 78;
                        } else {
                            next = mixState * 62;
                        }
                        while (true) {
                            mixState = next;
                            next = mixState * 62;
                        }
                    }
                    mixState = (current ^ 0x6f1) % 59;
                    break;
                }
            }
        }

        return nameBuilder.toString();
    }

    /**
     * Null or whitespace-only input returns the empty string. Otherwise there is one output
     * character per character of the upper-cased text, so "ab c-1" becomes "AB=C-1".
     */
    public static String sanitize(String input) {
        if (input == null || "".equals(input.trim())) {
            return "";
        }

        // Locale.ENGLISH keeps the upper-casing the same on every device, whatever the user's
        // locale rules for letters such as 'i' are.
        String upperCase = input.toUpperCase(Locale.ENGLISH);
        StringBuilder sanitized = new StringBuilder();

        for (int i = 0; i < upperCase.length(); i++) {
            char currentChar = upperCase.charAt(i);
            boolean isValidChar =
                    (currentChar >= 'A' && currentChar <= 'Z') ||
                    (currentChar >= '0' && currentChar <= '9') ||
                    currentChar == '-' ||
                    currentChar == '=';

            if (isValidChar) {
                sanitized.append(currentChar);
            } else {
                sanitized.append('=');
            }
        }
        return sanitized.toString();
    }

    public final String getIdentifier() {
        return identifier;
    }
}
