/*
 * Supplies the message layer's dependencies from a DeviceAuthAgent: the Android context, the
 * device id, and a DeviceSession with a Connectivity built on it. sessionHolder and errorHandler
 * are field initializers, so they run before the constructor body, and errorHandler shares that
 * same SessionStore. The class also hosts xorDecode, the static string decoder that other classes
 * call from their static initializers.
 */
package app.drm.session;

import android.content.Context;

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;

import app.session.KeyType;
import app.session2.Connectivity;
import app.session2.DeviceSession;
import app.session2.EcRegistry;
import app.session2.MslDependencies;
import app.session2.SessionErrorHandler;
import app.session2.SessionHolder;
import app.session2.SessionInfo;
import app.session2.SessionStore;

public final class MslAppDependencies implements MslDependencies {

    public final DeviceAuthAgent deviceAuthAgent;
    public final ContextHolder appContext;
    public static char[] xorKeyTable;
    public final DeviceSession session;
    public final SessionStore sessionHolder = new SessionStore();
    public final SessionErrorHandler errorHandler = new SessionErrorHandler(sessionHolder);
    public final Connectivity connectivity;

    public MslAppDependencies(final DeviceAuthAgent deviceAuthAgent) {
        this.deviceAuthAgent = deviceAuthAgent;
        // getContext reads deviceAuthAgent, so that field must be assigned on the line above
        // before this runs.
        appContext = new ContextHolder(getContext());
        session = new DeviceSession(this);
        // Connectivity wraps session, so session has to be built first. session also receives this
        // partly built object.
        connectivity = new Connectivity(session);
    }

    /** Sets up the device's key session before the message layer is built, once. */
    public final synchronized void prepare() {
        // The check and the assignment run under the instance lock, so concurrent callers create
        // at most one SessionHolder, and later calls keep the first one.
        if (sessionHolder.current == null) {
            sessionHolder.current = new SessionHolder(new SessionInfo(KeyType.EC, xorDecode(""), EcRegistry.PRIMARY));
        }
    }

    public final MslAppDependencies getAgent() {
        return this;
    }

    public final DeviceSession getSession() {
        return session;
    }

    /** The identity requests are made under: the device id token. */
    public final String getMessageId() {
        // Returns the same value as getDeviceEsn, which is whatever the DeviceAuthAgent reports as
        // its device id.
        return getDeviceEsn();
    }

    public final String getDeviceEsn() {
        return deviceAuthAgent.getDeviceId();
    }

    // Decodes a string by XOR-ing each character with a lazily generated key table.
    public static String xorDecode(String obfuscated) {
        // The table is built on the first call and reused for the whole process. Its 32767 entries
        // bound the input length, and a longer string indexes past the end and throws.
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
            // out[i] starts at 0, so the addition leaves only the XOR of the input character with
            // the table entry at the same position.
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
