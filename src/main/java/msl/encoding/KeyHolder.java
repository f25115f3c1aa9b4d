/*
 * sign builds a new Mac on every call, for the algorithm the key reports, keys it and runs it over
 * the whole input. The result bytes go into a SignatureEnvelope.
 */
package msl.encoding;

import com.netflix.msl.MslCryptoException;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

import app.errors.ErrorCode;
import app.msl.crypto.SignatureEnvelope;
import app.msl.crypto.SignatureFactory;

/** Signs an identity token with the app's secret key, as a MAC of the algorithm the key names. */
public final class KeyHolder implements SignatureFactory {
    private final SecretKey key;

    public KeyHolder(SecretKey key) {
        this.key = key;
    }

    @Override
    public SignatureEnvelope sign(byte[] data) throws MslCryptoException {
        try {
            Mac mac = Mac.getInstance(key.getAlgorithm());
            mac.init(key);
            return new SignatureEnvelope(mac.doFinal(data));
        } catch (GeneralSecurityException e) {
            // An unknown algorithm or a key the Mac rejects comes out as MslCryptoException with
            // GENERIC_ERROR, with the original exception as its cause.
            throw new MslCryptoException(ErrorCode.GENERIC_ERROR, e);
        }
    }
}
