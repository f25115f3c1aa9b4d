/*
 * Declares three accessors; implementations decide where the id, key and version come from.
 */
package app.credentials;

import javax.crypto.SecretKey;

/**
 * The game's client credentials: its app id and the versioned key it signs with.
 */
public interface CredentialsBase {
    String getAppId();

    SecretKey getSecretKey();

    int getKeyVersion();
}
