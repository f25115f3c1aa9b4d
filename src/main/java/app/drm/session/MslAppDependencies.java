package app.drm.session;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;

import app.session2.MslDependencies;

public final class MslAppDependencies implements MslDependencies {

    public final DeviceAuthAgent deviceAuthAgent;
    public final ContextHolder appContext;
    public static char[] xorKeyTable;

    public MslAppDependencies(final DeviceAuthAgent deviceAuthAgent) {
        this.deviceAuthAgent = deviceAuthAgent;
        appContext = new ContextHolder(getContext());
    }

    public final String getDeviceEsn() {
        return deviceAuthAgent.getDeviceId();
    }

    // Decodes a string by XOR-ing each character with a lazily generated key table.
    public static String xorDecode(String obfuscated) {
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            char a = 3;
            for (int i = 0; i < xorKeyTable.length; i++) {
                a = (char) ((a + (a ^ i) + 27) % 63);
                xorKeyTable[i] = a;
            }
        }

        char[] out = new char[obfuscated.length()];
        char[] inChars = obfuscated.toCharArray();

        for (int i = 0; i < obfuscated.length(); i++) {
            out[i] = (char) (out[i] + (inChars[i] ^ xorKeyTable[i]));
        }

        return new String(out);
    }

    public final Context getContext() {
        return this.deviceAuthAgent.getAndroidContext();
    }

    public final ContextHolder getAppContext() {
        return this.appContext;
    }
}
