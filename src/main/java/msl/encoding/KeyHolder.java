package msl.encoding;

import app.errors.BaseErrorCode;
import app.msl.crypto.SignatureEnvelope;
import app.msl.crypto.SignatureFactory;
import com.netflix.msl.MslCryptoException;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

/** Signs an identity token with the app's secret key (a MAC in the key's own algorithm). */
public final class KeyHolder implements SignatureFactory {
    private final SecretKey key;

    public KeyHolder(SecretKey key) {
        this.key = key;
    }

    @Override
    public SignatureEnvelope sign(byte[] data) throws MslCryptoException {
        try {
            final Mac mac = Mac.getInstance(this.key.getAlgorithm());
            mac.init(this.key);
            return new SignatureEnvelope(mac.doFinal(data));
        } catch (GeneralSecurityException e) {
            throw new MslCryptoException(BaseErrorCode.SIGN_NOT_SUPPORTED, e);
        }
    }
}
