/*
 * One method: sign gives back a SignatureEnvelope or throws MslCryptoException.
 */
package app.msl.crypto;

import com.netflix.msl.MslCryptoException;

/** Signs data with a key that it keeps. */
public interface SignatureFactory {
    SignatureEnvelope sign(byte[] data) throws MslCryptoException;
}
