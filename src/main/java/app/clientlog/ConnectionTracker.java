/*
 * Keeps the logger's connection context in step with the active network. updateConnectionContext
 * reads the active NetworkInfo from ConnectivityManager and adds or removes the matching
 * MobileConnection, WifiConnection or WiredConnection context, clearing the other two.
 * decodeString turns each stored string into text by XOR with a shared key table, and the other
 * classes in this package call it from their own initStrings. The static block sets mixer and
 * fills this class's strings when the class loads.
 */
package app.clientlog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.MobileConnection;
import com.netflix.cl.model.context.WifiConnection;
import com.netflix.cl.model.context.WiredConnection;
import com.netflix.mediaclient.Log;

public final class ConnectionTracker 
{
    static String noActiveNetworkMessage;
    static String unknownTypePrefix;
    static String connectivityServiceName;
    static String startMessage;
    static String connectedPrefix;
    static String typeSeparator;
    static String noServiceMessage;
    static String logTag;
    /**
     * Set to the same value here and in the static blocks of ClientLogSetup and PlatformLogger.
     */
    public static int mixer;
    /**
     * Lazily built table of 32767 key chars ('翿'), shared by every decodeString call; input char i
     * uses keyTable[i], so inputs must be no longer than the table.
     */
    public static char[] keyTable;

    static {
        mixer = 7324;
        initStrings(false);
    }

    public static void updateConnectionContext(Context context)
    {
        final Context appContext = context.getApplicationContext();
        Log.debug(logTag, startMessage);

        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getApplicationContext().getSystemService(connectivityServiceName);
        // With no connectivity service, all three connection contexts are removed, so none is left
        // over from an earlier call.
        if (connectivityManager == null)
        {
            Log.warn(logTag, noServiceMessage);
            Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
            Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
            Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
            return;
        }

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // The same full clearing happens when there is no active network.
        if (info == null)
        {
            Log.warn(logTag, noActiveNetworkMessage);
            Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
            Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
            Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
            return;
        }

        // isConnectedOrConnecting also counts a network that is still connecting, so a context can
        // be added before the link is fully up.
        boolean isConnected = info.isConnectedOrConnecting();
        int type = info.getType();

        // The debug text is built only when Log.enabled is set, so the StringBuilder work is
        // skipped otherwise.
        if (Log.enabled)
        {
            String typeDebug = new StringBuilder(connectedPrefix).append(isConnected).append(typeSeparator).append(type).toString();
            Log.debug(logTag, typeDebug);
        }

        // In each known branch, the matching context is added when connected and removed when not,
        // and the other two kinds are always removed. For example, a connected Wi-Fi network adds
        // WifiConnection and removes WiredConnection and MobileConnection.
        switch (type)
        {
            // WIMAX is treated as mobile, so both types map to MobileConnection.
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_WIMAX:
            {
                if (isConnected)
                {
                    Logger.INSTANCE.addContext(new MobileConnection());
                }
                else
                {
                    Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                break;
            }
            case ConnectivityManager.TYPE_WIFI:
            {
                if (isConnected)
                {
                    Logger.INSTANCE.addContext(new WifiConnection());
                    // mixer stays at 0x1c9c, so this block is never entered
                    if ((mixer ^ 0x1c9c) != 0) {
                        while (true) {
                            int current = mixer;
                            int next = current + 0x8f;
                            if (next != 2) {
                                if (next != 71) {
                                    if (next != 0xfd) {
                                        continue;
                                    }
                                    while (true) {
                                        mixer += current;
                                    }
                                }
                                while (true) {
                                    mixer *= 0x44;
                                }
                            }
                            while (true) {
                                mixer ^= 0x5c5;
                            }
                        }
                    }
                }
                else
                {
                    Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                break;
            }
            case ConnectivityManager.TYPE_ETHERNET:
            {
                if (isConnected)
                {
                    Logger.INSTANCE.addContext(new WiredConnection());
                }
                else
                {
                    Logger.INSTANCE.removeExclusiveContext(WiredConnection.class);
                }
                Logger.INSTANCE.removeExclusiveContext(WifiConnection.class);
                Logger.INSTANCE.removeExclusiveContext(MobileConnection.class);
                break;
            }
            // Other types, such as Bluetooth or VPN, only get a debug line, and existing
            // connection contexts are left unchanged.
            default:
            {
                String unknownTypeDebug = new StringBuilder(unknownTypePrefix).append(type).toString();
                Log.debug(logTag, unknownTypeDebug);
            }
        }
    }

    /**
     * Each output char is the input char XORed with keyTable at the same index, so the result has
     * the same length and applying decodeString twice gives back the input.
     */
    public static String decodeString(String str)
    {
        // the key table is built once, on first use
        if (keyTable == null)
        {
            keyTable = new char['翿'];
            int key = 3;
            for (int index = 0; index < '翿'; index++)
            {
                // Starting from key 3, index 0 gives (3 + (3 ^ 0) + 17) % 63 = 23 and index 1
                // gives (23 + 22 + 17) % 63 = 62; the modulo keeps every entry in 0..62.
                key = (key + (key ^ index) + 17) % 63;
                keyTable[index] = (char) key;
            }
        }

        char[] decodedChars = new char[str.length()];
        char[] inputChars = str.toCharArray();

        for (int i = 0; i < str.length(); i++)
        {
            // The array starts zero-filled, so += here works the same as a plain assignment.
            decodedChars[i] += (char) (inputChars[i] ^ keyTable[i]);
        }
        return new String(decodedChars);
    }

    /**
     * Passing true assigns every field twice, giving the same values; none of the assignments
     * reads another field.
     */
    public static void initStrings(boolean resetFirst)
    {
        if (resetFirst)
        {
            initStrings(false);
        }

        String encoded;

        encoded = "";
        noActiveNetworkMessage = decodeString(encoded);

        encoded = "";
        unknownTypePrefix = decodeString(encoded);

        encoded = "";
        connectedPrefix = decodeString(encoded);

        encoded = "";
        typeSeparator = decodeString(encoded);

        encoded = "";
        noServiceMessage = decodeString(encoded);

        encoded = "";
        logTag = decodeString(encoded);

        encoded = "";
        connectivityServiceName = decodeString(encoded);

        encoded = "";
        startMessage = decodeString(encoded);
    }
}
