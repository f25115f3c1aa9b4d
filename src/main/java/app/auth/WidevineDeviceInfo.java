/*
 * Checks that the device supports the DRM scheme SecureSession.SESSION_UUID and reads two plugin
 * properties into deviceInfo and deviceId. checkDeviceSupport asks MediaDrm about scheme support,
 * then opens a DrmFacade, or a ModernDrmFacade on SDK 28 and newer. It reads a string property and
 * a byte-array property, closes the facade and validates both values. decodeString produces the
 * property names and messages used here and by the other classes' initStrings when those classes
 * load. Failures surface as WidevineNotSupportedException, WidevinePluginBadStateException or
 * IllegalStateException.
 */
package app.auth;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.SystemClock;

import app.crypto.SecureSession;
import drm.DrmFacade;
import drm.ModernDrmFacade;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException;
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException;
import com.netflix.mediaclient.util.AppInitializer;
import com.netflix.mediaclient.util.ClientIdentity;
import com.netflix.mediaclient.util.StringUtils;

/**
 * Class which retrieves and holds on to all device specific info needed for
 * authentication.
 *
 */


public final class WidevineDeviceInfo {

    /**
     * Built by the first decodeString call and reused by every later call; nothing resets it.
     */
    public static char[] decodeTable;


    static {
        // Runs before the string fields below are reached, and since they have no initializers the
        // values it assigns stay.
        initStrings(false);
    }

    public String deviceInfo;
    public byte[] deviceId;
    /**
     * With reinit true the false path runs first and the fields are then assigned again with the
     * same results.
     */
    public static void initStrings(boolean reinit) {
        if (reinit)
            initStrings(false);
        deviceIdKey = decodeString("");
        deviceStringLogMessage = decodeString("");
        deviceCheckTimingTag = decodeString("");
        invalidDeviceId = decodeString("");
        invalidDeviceIdMessage = decodeString("");
        deviceCertSuffix = decodeString("");
        deviceLogTag = decodeString("");
        deviceCheckMessage = decodeString("");
        emptyCertificateMessage = decodeString("");
        emptyDeviceInfoMessage = decodeString("");
        deviceCheckTag = decodeString("");
        notSupportedMessage = decodeString("");
        cryptoCheckFailedMessage = decodeString("");
        deviceByteArrayKey = decodeString("");
    }

    static String deviceIdKey;
    static String cryptoCheckFailedMessage;
    static String deviceStringLogMessage;
    static String deviceCheckMessage;
    static String emptyCertificateMessage;
    static String emptyDeviceInfoMessage;
    static String deviceCheckTag;
    static String notSupportedMessage;
    static String deviceLogTag;
    static String deviceCheckTimingTag;
    static String invalidDeviceId;
    static String invalidDeviceIdMessage;
    static String deviceCertSuffix;

    static String deviceByteArrayKey;


    /**
     * Checks that the DRM scheme is supported and reads the device properties
     * from the DRM plugin.
     */
    public void checkDeviceSupport() throws UnsupportedSchemeException,
            WidevineNotSupportedException, WidevinePluginBadStateException {

        try {
            if (!MediaDrm.isCryptoSchemeSupported(SecureSession.SESSION_UUID)) {
                throw new WidevineNotSupportedException(notSupportedMessage);
            }
        } catch (Exception e) {
            throw new WidevineNotSupportedException(cryptoCheckFailedMessage);
        }

        // start is taken before the facade opens, so the final timing log covers opening, both
        // reads and closing.
        final long start = SystemClock.elapsedRealtime();
        // Below SDK 28 the plain DrmFacade is used; SDK 28 and above get ModernDrmFacade.
        final DrmFacade drm = AppInitializer.getSdkVersion() < 28 ? new DrmFacade(
                ClientIdentity.WIDEVINE_UUID) : new ModernDrmFacade(ClientIdentity.WIDEVINE_UUID);
        Log.debug(deviceCheckTag, deviceCheckMessage);
        drm.open();
        try {
            // Each property read is timed on its own, and the elapsed milliseconds are passed to
            // the debug log.
            long startTimestamp = SystemClock.elapsedRealtime();
            String key = deviceIdKey;
            String response;
            response = drm.drm.getPropertyString(key);
            Log.debugFormat(
                    deviceLogTag,
                    deviceStringLogMessage,
                    response,
                    SystemClock.elapsedRealtime() - startTimestamp
            );
            String retVal = response;
            this.deviceInfo = retVal;
        } catch (Throwable t) {
            // Any failure while reading the string property is rethrown as IllegalStateException
            // with the original as cause.
            throw new IllegalStateException(t);
        }
        try {
            long startTimestamp = SystemClock.elapsedRealtime();
            String key = deviceByteArrayKey;
            byte[] response;
            response = drm.drm.getPropertyByteArray(key);
            Log.debugFormat(
                    deviceLogTag,
                    deviceCertSuffix,
                    SystemClock.elapsedRealtime() - startTimestamp
            );
            byte[] retVal = response;
            this.deviceId = retVal;
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
        String check = null;
        drm.close();
        final long stop = SystemClock.elapsedRealtime();
        check = deviceCheckTimingTag;
        Object[] arr = new Object[1];
        arr[0] = stop - start;
        Log.debugFormat(deviceLogTag, check, arr);
        // Validation runs only after the plugin is closed. A blank string, an empty byte array or
        // a string equal to invalidDeviceId each raise WidevinePluginBadStateException, checked in
        // that order.
        String id = this.deviceInfo;
        if (StringUtils.isBlank(id)) {
            throw new WidevinePluginBadStateException(emptyDeviceInfoMessage);
        }
        if (this.deviceId.length <= 0) {
            throw new WidevinePluginBadStateException(emptyCertificateMessage);
        }
        id = this.deviceInfo;
        if (invalidDeviceId.equals(id)) {
            throw new WidevinePluginBadStateException(invalidDeviceIdMessage);
        }
    }

    // Decodes a string by XOR with a lazily generated key table.
    public static String decodeString(String str) {
        // The table is built once with 0x7fff entries, each computed from the previous entry and
        // the index and reduced modulo 63.
        if (decodeTable == null) {
            decodeTable = new char[0x7fff];
            int i = 3;
            for (int x = 0; x < 0x7fff; x++) {
                i = (83 + (i ^ x) + i) % 63;
                decodeTable[x] = (char) i;
            }
        }

        // Character i of the input is XORed with table entry i, so a position always uses the same
        // key, and applying decodeString to its own output returns the input. A null input throws,
        // and input longer than 0x7fff characters would index past the table.
        char[] dest = new char[str.length()];
        char[] source = str.toCharArray();

        for (int i2 = 0; i2 < str.length(); i2++) {
            dest[i2] += source[i2] ^ decodeTable[i2];
        }
        return new String(dest);
    }
}
