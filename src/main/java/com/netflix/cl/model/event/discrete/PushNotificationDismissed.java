package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * Push notification that has been dismissed. Also hosts the string decoder
 * used by the events in this package.
 */
public class PushNotificationDismissed extends PushNotificationAcknowledged implements Tracked {
    // String Context types used in this file
    static String dismissedContextType;

    /** XOR keys used to decode strings. */
    public static char[] dismissedXorKeys;

    static {
        loadDismissedKeys(false);
    }

    public PushNotificationDismissed(Long resolvedTime, TrackingInfo trackingInfo)
    {
        super(resolvedTime, trackingInfo);
        addContextType(dismissedContextType);

    }

    /**
     * Utility method for deobfuscating hardcoded strings.
     */
    public static String decryptText(String encrypted) {
        if (dismissedXorKeys == null)
        {
            // Build the key table once, on first use.
            dismissedXorKeys = new char[32767]; // 0x7fff

            int curSeed = 0x3;
            for (int i = 0; i < dismissedXorKeys.length; i++)
            {
                curSeed = (curSeed + (curSeed ^ i) + 0x72) % 63; // 0x3f

                // Store the seed as the char
                dismissedXorKeys[i] = (char) (curSeed);
            }
        }

        char[] clearChar = new char[encrypted.length()];

        char[] encryptedChar = encrypted.toCharArray();
        for (int i = 0; i < encrypted.length(); i++)
        {
            clearChar[i] += (char) (encryptedChar[i] ^ dismissedXorKeys[i]);
        }

        return new String(clearChar);
    }

    public static void loadDismissedKeys(boolean includeHigherLevel)
    {
        if (includeHigherLevel)
        {
            loadDismissedKeys(false);
        }

        // Loading Dismissed keys
        dismissedContextType = decryptText("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        return obj;
    }


}
