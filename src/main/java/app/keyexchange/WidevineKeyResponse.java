/*
 * An immutable holder filled once by its constructor, with no checks on any value. keyData is the
 * caller's own array rather than a copy, so later changes to it show through getKeyData.
 */
package app.keyexchange;

/**
 * The server's answer to a Widevine key request: the key response for the device's DRM session and the ids of the
 * encryption and signing keys it holds.
 */
public final class WidevineKeyResponse extends FindEntryQuery {
    public final String encryptKeyId;
    public final String signKeyId;
    public final byte[] keyData;

    public WidevineKeyResponse(String encryptKeyId, String signKeyId, byte[] keyData) {
        this.encryptKeyId = encryptKeyId;
        this.signKeyId = signKeyId;
        this.keyData = keyData;
    }

    public String getEncryptKeyId() {
        return encryptKeyId;
    }

    public String getSignKeyId() {
        return signKeyId;
    }

    public byte[] getKeyData() {
        return keyData;
    }
}
