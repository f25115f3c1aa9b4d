package app.config2;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Esn;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ByteUtils;
import com.netflix.mediaclient.util.PreferenceUtils;

import com.netflix.nfgsdk.internal.ClientCredentials;
import com.netflix.nfgsdk.internal.CredentialsProvider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.auth.WidevineDeviceInfo;

/**
 * Creates one DeviceIdBuilder at construction, seeded with the bytes of the app's client
 * credential token. buildIdentity then completes that builder and records the result. It makes an
 * HMAC of the builder's combined payload with a fixed key and derives the identifier from that. It
 * also formats a signature string from clientKey and the HMAC hex, builds a display name and an
 * encoded header, and saves the identifier and signature to preferences. Finally it adds the
 * identifier to the logger's context. Constant texts come from initStrings, run by the static
 * initializer.
 */
public final class DeviceIdentityManager {
    static String macAlgorithm;
    public final Context appContext;
    static String idLogMessage;
    static String cacheKeyId;
    static String hmacErrorMessage;
    static String keyLogPrefix;
    static String logTag;
    static String headerPrefix;
    static String packageLogMessage;
    static String optionalSuffix;
    static String charsetName;
    static String hmacKey;
    static String idFormatMessage;
    static String logTagPackage;
    static String modelLogPrefix2;
    static String cacheKeyToken;
    public final DeviceIdBuilder deviceIdentity;

    static {
        initStrings(false);
    }

    /**
     * Each call recomputes every field and overwrites both preference entries, then returns the
     * same builder instance that was made in the constructor.
     */
    public final DeviceIdBuilder buildIdentity() {
        final DeviceIdBuilder identity = deviceIdentity;
        final Context context = appContext;
        // encodedDeviceId was not sanitized as a whole inside buildDeviceId; this pass also maps
        // its header, label and clientKey characters.
        final String encodedId = BaseDeviceInfo.sanitize(identity.encodedDeviceId);
        identity.encodedId = encodedId;
        byte[] payload = identity.combinedBytes;
        identity.payload = payload;

        if (Log.enabled) {
            String hexPayload = ByteUtils.toHex(payload);
            Log.debug(logTag, keyLogPrefix + hexPayload);
            Log.debug(logTag, idLogMessage);
        }

        String signatureHex;
        try {
            Mac mac = Mac.getInstance(macAlgorithm);
            mac.init(new SecretKeySpec(hmacKey.getBytes(charsetName), macAlgorithm));
            byte[] signature = mac.doFinal(payload);

            signatureHex = ByteUtils.toHex(signature);
        } catch (Throwable throwable) {
            Object[] args = new Object[]{throwable};
            Log.warnWithArgs(logTag, hmacErrorMessage, args);
            signatureHex = ByteUtils.toHex(identity.payload);
        }

        String sanitizedSignature = BaseDeviceInfo.sanitize(signatureHex);
        // Assembled as prefix, then encodedId, then suffix, then the character '0', then the
        // upper-cased hex; for example, a hex of "3fa0" contributes "3FA0".
        String finalIdentifier = BaseDeviceInfo.prefix + identity.encodedId + BaseDeviceInfo.suffix + '0' + sanitizedSignature;
        identity.identifier = finalIdentifier;
        Log.debugFormat(logTag, idFormatMessage, finalIdentifier);

        // clientKey becomes the name and the sanitized hex becomes the value in the formatted
        // signature string.
        IdentityPair dataString = new IdentityPair(identity.clientKey, sanitizedSignature);
        String formattedValue = IdentityFormatter.format(dataString);
        identity.signature = formattedValue;

        String deviceName = BaseDeviceInfo.buildDeviceName();
        identity.deviceName = deviceName;

        if (Log.enabled) {
            Log.debug(logTag, modelLogPrefix2 + deviceName + "");
        }

        // Repeats the opening of buildDeviceId, but starts with BaseDeviceInfo.prefix and uses
        // this class's own headerPrefix and optionalSuffix texts.
        StringBuilder encodedBuilder = new StringBuilder(BaseDeviceInfo.prefix);
        encodedBuilder.append(headerPrefix);
        identity.appendLabel(encodedBuilder);

        if (identity.variant == 1) {
            encodedBuilder.append(optionalSuffix);
        }
        identity.encodedValue = encodedBuilder.toString();

        String currentEncodedId = identity.encodedValue;
        if (currentEncodedId.endsWith("")) {
            String markerChar = "";
            int index = currentEncodedId.lastIndexOf(markerChar);
            // lastIndexOf returns -1 when markerChar is absent, so this test means "found".
            // encodedValue is then cut just after the last occurrence of markerChar.
            if (index + 1 > 0) {
                identity.encodedValue = currentEncodedId.substring(0, index + 1);
            }
        }

        // Reads the previous identifier before overwriting it, so storedId holds the value from
        // the earlier run, or null on the first run.
        String storedId = PreferenceUtils.getString2(context, cacheKeyId, null);
        identity.storedId = storedId;
        PreferenceUtils.putString(context, cacheKeyId, identity.identifier);
        Logger.INSTANCE.addContext(new Esn(identity.identifier));

        // The previous token is read but not kept; only the new signature is written.
        PreferenceUtils.getString2(context, cacheKeyToken, null);
        PreferenceUtils.putString(context, cacheKeyToken, identity.signature);
        Log.debugFormat(logTagPackage, packageLogMessage, appContext.getPackageName(), deviceIdentity.identifier);

        return deviceIdentity;
    }

    /**
     * Called from the constructor before deviceIdentity is assigned. getBytes() uses the platform
     * default charset to turn the credential token into the seed.
     */
    public final DeviceIdBuilder createBuilder(int type, WidevineDeviceInfo deviceInfo) {
        Context appCtx = appContext.getApplicationContext();
        ClientCredentials credentialsProvider = CredentialsProvider.getCredentials(appCtx);
        String credentialToken = credentialsProvider.getToken();
        byte[] credentialBytes = credentialToken.getBytes();
        DeviceIdBuilder builder = new DeviceIdBuilder(credentialBytes, type, deviceInfo);
        return builder;
    }

    public DeviceIdentityManager(Context context, int type, WidevineDeviceInfo deviceInfo) {
        appContext = context;
        DeviceIdBuilder builder = createBuilder(type, deviceInfo);
        deviceIdentity = builder;
    }

    public static void initStrings(boolean init) {
        if (init) {
            initStrings(false);
        }
        macAlgorithm = IdentityPair.xorDecode("");
        cacheKeyId = IdentityPair.xorDecode("");
        keyLogPrefix = IdentityPair.xorDecode("");
        optionalSuffix = IdentityPair.xorDecode("");
        hmacKey = IdentityPair.xorDecode("");
        headerPrefix = IdentityPair.xorDecode("");
        hmacErrorMessage = IdentityPair.xorDecode("");
        idLogMessage = IdentityPair.xorDecode("");
        packageLogMessage = IdentityPair.xorDecode("");
        charsetName = IdentityPair.xorDecode("");
        idFormatMessage = IdentityPair.xorDecode("");
        modelLogPrefix2 = IdentityPair.xorDecode("");
        logTag = IdentityPair.xorDecode("");
        cacheKeyToken = IdentityPair.xorDecode("");
        logTagPackage = IdentityPair.xorDecode("");
    }
}
