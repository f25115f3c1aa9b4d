/*
 * The key request bytes are kept as given: the array is neither copied nor checked, so a null or
 * later changes made by the caller pass straight through.
 */
package app.keyexchange;

import app.msl.keyx.KeyRequestData;

/** The Widevine key-exchange request: the device's opaque key request, sent to the server for session keys. */
public class NullableLongAdapter implements KeyRequestData {
    public final byte[] keyRequest;

    public NullableLongAdapter(byte[] keyRequest) {
        this.keyRequest = keyRequest;
    }

    public final byte[] getKeyRequest() {
        return keyRequest;
    }
}
