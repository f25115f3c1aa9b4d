/*
 * Builds two SessionInfo constants once, when the class loads. Both use KeyType.RSA and a name
 * from xorDecode; one is bound to EcRegistry.PRIMARY and the other to EcRegistry.SECONDARY. The
 * abstract class only exposes these two statics.
 */
package app.drm.session;

import app.session2.EcRegistry;
import app.session.KeyType;
import app.session2.SessionInfo;

public abstract class CredentialsHolder {
    public static final SessionInfo primaryCredentials;
    public static final SessionInfo secondaryCredentials;

    static {
        Object marker = SessionInfo.marker;
        KeyType defaultRegistry = KeyType.RSA;
        EcRegistry primary = EcRegistry.PRIMARY;
        String s = MslAppDependencies.xorDecode("");
        primaryCredentials = new SessionInfo(defaultRegistry, s, primary);
        EcRegistry secondary = EcRegistry.SECONDARY;
        String s1 = MslAppDependencies.xorDecode("");
        secondaryCredentials = new SessionInfo(defaultRegistry, s1, secondary);
    }
}
