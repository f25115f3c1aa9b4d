/*
 * Wraps a signature array without copying it; getBytes returns that same array, so changes to it
 * change the envelope.
 */
package app.msl.crypto;

/** A signature as a signer hands it out. */
public final class SignatureEnvelope {
    private final byte[] signature;

    public SignatureEnvelope(byte[] signature) {
        this.signature = signature;
    }

    public byte[] getBytes() {
        return signature;
    }
}
