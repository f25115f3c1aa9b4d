/*
 * Pairs an ESN with its UTF-8 bytes, worked out once when the object is built.
 */
package app.session2;

import java.nio.charset.StandardCharsets;

/** The device data a request is authenticated with: the device id token (ESN) and its bytes. */
public final class DeviceAuthData {
    public final String esn;
    public final byte[] bytes;

    public DeviceAuthData(String esn) {
        this.esn = esn;
        // A null ESN gives an empty array, so bytes is never null.
        this.bytes = esn == null ? new byte[0] : esn.getBytes(StandardCharsets.UTF_8);
    }
}
