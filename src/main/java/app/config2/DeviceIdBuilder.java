package app.config2;

import android.os.Build;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ByteUtils;
import com.netflix.mediaclient.util.StringUtils;

import app.auth.WidevineDeviceInfo;

/**
 * Builds one device's textual id and byte payload as soon as it is constructed. The constructor
 * concatenates deviceInfo.deviceId with the seed bytes into combinedBytes, then calls
 * buildDeviceId. That method writes a header and a per-type label, then the first five
 * manufacturer characters and the model, both cleaned and sanitized, and finally clientKey. The
 * result is stored in the final encodedDeviceId. DeviceIdentityManager later reads
 * encodedDeviceId, combinedBytes, clientKey and variant to fill the mutable fields below. Every
 * label and log text comes from initStrings, which the static initializer runs before any instance
 * can be built.
 */
public final class DeviceIdBuilder extends BaseDeviceInfo {
    static String logMessageB;
    static String labelThree;
    static String finalLogPrefix;
    static String labelTwo;
    static String logTag;
    static String modelInfoPrefix;
    static String modelLogPrefix;
    static String logMessageA;
    static String manufacturerPadding;
    static String logMessageC;
    static String labelEight;
    static String labelSeven;
    static String nullInputMessage;
    /**
     * Used only by the state loop in appendLabel's type 3 branch.
     */
    public static int seedState = 0x1c83;
    static String labelSix;
    static String invalidCharPattern;
    static String manufacturerLogPrefix;
    static String debugLogPrefix;
    static String optionalSuffix;
    static String headerPrefix;
    /**
     * Chooses which label appendLabel writes; it comes from the constructor's variantValue
     * argument.
     */
    public final int type;
    static String logMessageD;
    /**
     * The constructor always sets this to 1, so optionalSuffix is always appended in buildDeviceId
     * and in buildIdentity's encodedValue.
     */
    public final int variant;
    /**
     * deviceInfo.deviceId followed by the seed bytes; DeviceIdentityManager signs this payload
     * with HMAC.
     */
    public final byte[] combinedBytes;
    static String labelLast;
    /**
     * Taken from deviceInfo.deviceInfo. It ends the device id, and buildIdentity uses it as the
     * name of the IdentityPair.
     */
    public final String clientKey;
    public final String encodedDeviceId;
    /** What {@link DeviceIdentityManager#buildIdentity()} works out from the above. */
    public String encodedId;
    public byte[] payload;
    public String identifier;
    public String signature;
    public String deviceName;
    public String encodedValue;
    public String storedId;

    static {
        // Must run before the constructor's buildDeviceId call, which reads headerPrefix, the
        // labels and invalidCharPattern.
        initStrings(false);
    }

    /**
     * Types 2, 6, 7 and 8 append their label, and type 3 appends labelThree. Types 4, 5 and any
     * other value append nothing. buildDeviceId and DeviceIdentityManager.buildIdentity both call
     * this, so both strings carry the same label.
     */
    public final void appendLabel(StringBuilder builder) {
        String label;
        switch (type) {
            case 2:
                label = labelTwo;
                break;
            case 3:
                label = labelThree;
                builder.append(label);
                // Obfuscation state loop, independent of the builder
                if ((seedState ^ 0x1c83) != 0) {
                    while (true) {
                        int current = seedState;
                        int probe = current + 26;
                        int next;
                        if (probe != 79) {
                            if (probe == 168) {
                                while (true) {
                                    seedState = seedState * 26 >> 41 ^ 0xc3b;
                                }
                            }
                            if (probe != 269) {
                                if (probe != 307) {
                                    continue;
                                }
                                seedState = current % 12 ^ 0x1524;
                            }
                            next = (seedState ^ 0x1eb) >> 107;
                        } else {
                            next = current ^ 0x14cc;
                        }
                        seedState = next;
                    }
                }
                // Returning here stops case 3 from reaching the shared append below, which would
                // add labelThree a second time.
                return;
            case 4:
            case 5:
            default:
                return;
            case 6:
                label = labelSix;
                break;
            case 7:
                label = labelSeven;
                break;
            case 8:
                label = labelEight;
                break;
        }
        builder.append(label);
    }

    /**
     * Returns a new array holding first followed by second; for 3 bytes plus 2 bytes the result
     * has 5 bytes, with second starting at index 3. A null first throws IllegalStateException. A
     * null second returns the first array itself rather than a copy.
     */
    public static byte[] concatBytes(byte[] first, byte[] second) {
        if (first == null) {
            throw new IllegalStateException(nullInputMessage);
        }

        if (second == null) {
            if (Log.enabled) {
                String hex = ByteUtils.toHex(first);
                Object[] args = new Object[]{first.length, hex};
                String msg = logMessageC;
                Log.debugFormat(logTag, msg, args);
            }
            return first;
        }

        Object[] firstArgs = new Object[]{first.length, ByteUtils.toHex(first)};
        String firstMsg = logMessageA;
        Log.debugFormat(logTag, firstMsg, firstArgs);

        Object[] secondArgs = new Object[]{second.length, ByteUtils.toHex(second)};
        String secondMsg = logMessageB;
        Log.debugFormat(logTag, secondMsg, secondArgs);

        int totalLength = first.length + second.length;
        byte[] combined = new byte[totalLength];
        System.arraycopy(first, 0, combined, 0, first.length);
        System.arraycopy(second, 0, combined, first.length, second.length);

        if (Log.enabled) {
            String hex = ByteUtils.toHex(combined);
            Object[] args = new Object[]{totalLength, hex};
            String msg = logMessageD;
            Log.debugFormat(logTag, msg, args);
        }
        return combined;
    }

    /**
     * The result is header, label, optional suffix, the sanitized manufacturer-plus-model text,
     * then clientKey. Only the middle part passes through sanitize; the header, label and
     * clientKey are appended as they are.
     */
    public final String buildDeviceId() {
        final String manufacturerField;
        String modelField;
        final StringBuilder deviceIdBuilder;
        final StringBuilder mfgModelBuilder;
        final int mfgPaddingThreshold;
        final String deviceIdString;

        deviceIdBuilder = new StringBuilder(headerPrefix);
        appendLabel(deviceIdBuilder);

        if (variant == 1) {
            deviceIdBuilder.append(optionalSuffix);
        }

        if (Log.enabled) {
            String mfgLog = manufacturerLogPrefix + Build.MANUFACTURER;
            Log.debug(logTag, mfgLog);

            String modelLog = modelInfoPrefix + Build.MODEL;
            Log.debug(logTag, modelLog);
        }

        manufacturerField = Build.MANUFACTURER;
        modelField = Build.MODEL;

        mfgPaddingThreshold = 5;
        // Limits the model to 45 characters before cleaning, so a long model cannot make the id
        // arbitrarily long.
        if (modelField.length() > 45) {
            String truncatedModel = modelField.substring(0, 45);
            modelField = truncatedModel;
            if (Log.enabled) {
                String logMsg = modelLogPrefix + truncatedModel;
                Log.debug(logTag, logMsg);
            }
        }

        mfgModelBuilder = new StringBuilder();
        if (Log.enabled) {
            String mfgDebugLog = debugLogPrefix + manufacturerField + "";
            Log.debug(logTag, mfgDebugLog);
        }

        final String extractedMfg;
        // Pads short manufacturers so that substring(0, 5) below has five characters to take. This
        // relies on manufacturerPadding being long enough; otherwise that call throws
        // StringIndexOutOfBoundsException.
        if (manufacturerField.length() < mfgPaddingThreshold) {
            extractedMfg = manufacturerField.concat(manufacturerPadding);
        } else {
            extractedMfg = manufacturerField;
        }
        if (Log.enabled) {
            String extractedMfgLog = debugLogPrefix + extractedMfg + "";
            Log.debug(logTag, extractedMfgLog);
        }

        // Only five manufacturer characters are kept; for example, "SAMSUNG" becomes "SAMSU".
        String first5Mfg = extractedMfg.substring(0, mfgPaddingThreshold);
        if (Log.enabled) {
            String first5MfgLog = debugLogPrefix + first5Mfg + "";
            Log.debug(logTag, first5MfgLog);
        }

        String mfgSubstitution = replacement;
        String mfgPattern = StringUtils.systemProperty;
        // Each match of invalidCharPattern is replaced with BaseDeviceInfo.replacement before
        // sanitize handles whatever remains.
        String mfgSanitized = (first5Mfg == null) ? "" : first5Mfg.replaceAll(invalidCharPattern, mfgSubstitution);
        if (Log.enabled) {
            String mfgSanitizedLog = debugLogPrefix + mfgSanitized + "";
            Log.debug(logTag, mfgSanitizedLog);
        }

        // The model is trimmed and then cleaned with the same pattern. The manufacturer is not
        // trimmed, so its spaces are left to the pattern or to sanitize.
        String modelSanitized = (modelField == null) ? "" : modelField.trim().replaceAll(invalidCharPattern, mfgSubstitution);
        mfgModelBuilder.append(mfgSanitized).append(modelSanitized);

        String intermediate = mfgModelBuilder.toString();
        if (Log.enabled) {
            String intermediateLog = finalLogPrefix + intermediate;
            Log.debug(logTag, intermediateLog);
        }

        // Upper-cases the joined text and turns any character still outside A–Z, 0–9, '-' and '='
        // into '='.
        deviceIdString = sanitize(intermediate);
        deviceIdBuilder.append(deviceIdString).append("").append(clientKey);

        return deviceIdBuilder.toString();
    }

    /**
     * variantValue becomes type, not variant. Calling deviceInfo.getClass() makes a null
     * deviceInfo fail here with NullPointerException. type, variant and clientKey are all assigned
     * before buildDeviceId runs, because that method reads all three.
     */
    public DeviceIdBuilder(byte[] seed, int variantValue, WidevineDeviceInfo deviceInfo) {
        deviceInfo.getClass();
        int defaultVariant = 1;
        variant = defaultVariant;
        clientKey = deviceInfo.deviceInfo;
        type = variantValue;
        // deviceInfo.deviceId goes first, so a null deviceId throws; a null seed leaves
        // combinedBytes as deviceId itself.
        combinedBytes = concatBytes(deviceInfo.deviceId, seed);
        encodedDeviceId = buildDeviceId();
    }

    /**
     * Assigns every constant text of the class. Passing true first reruns the assignments with
     * false, which gives the same values.
     */
    public static void initStrings(boolean isClinit) {
        if (isClinit) {
            initStrings(false);
        }

        nullInputMessage = IdentityPair.xorDecode("");
        logMessageD = IdentityPair.xorDecode("");
        finalLogPrefix = IdentityPair.xorDecode("");
        labelTwo = IdentityPair.xorDecode("");
        logTag = IdentityPair.xorDecode("");
        modelInfoPrefix = IdentityPair.xorDecode("");
        modelLogPrefix = IdentityPair.xorDecode("");
        logMessageA = IdentityPair.xorDecode("");
        manufacturerPadding = IdentityPair.xorDecode("");
        logMessageC = IdentityPair.xorDecode("");
        labelEight = IdentityPair.xorDecode("");
        labelSeven = IdentityPair.xorDecode("");
        labelThree = IdentityPair.xorDecode("");
        labelSix = IdentityPair.xorDecode("");
        invalidCharPattern = IdentityPair.xorDecode("");
        manufacturerLogPrefix = IdentityPair.xorDecode("");
        debugLogPrefix = IdentityPair.xorDecode("");
        optionalSuffix = IdentityPair.xorDecode("");
        headerPrefix = IdentityPair.xorDecode("");
        logMessageB = IdentityPair.xorDecode("");
    }
}
