/*
 * Implements AuthData by refusing every operation: each method throws MslCryptoException with its
 * matching NOT_SUPPORTED code and never returns. Unlike PrivateKeyAuthData, the error carries no
 * identity, and there is no key check because the class holds no key. Code that calls these
 * methods gets the exception in place of a result.
 */
package app.msl.crypto;

import com.netflix.msl.MslCryptoException;

import app.errors.BaseErrorCode;
import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

/**
 * The crypto of an entity that authenticates with its signed identity token: it holds no key, so it seals
 * nothing; the keys of the session come from the key exchange.
 */
public final class SymmetricAuthData implements AuthData {
    @Override
    public byte[] encrypt(byte[] data, MessageFactory factory, MessageRecipient recipient) throws MslCryptoException {
        throw new MslCryptoException(BaseErrorCode.ENCRYPT_NOT_SUPPORTED);
    }

    @Override
    public byte[] decrypt(byte[] data, MessageFactory factory) throws MslCryptoException {
        throw new MslCryptoException(BaseErrorCode.DECRYPT_NOT_SUPPORTED);
    }

    @Override
    public byte[] sign(byte[] data, MessageFactory factory, MessageRecipient recipient) throws MslCryptoException {
        throw new MslCryptoException(BaseErrorCode.SIGN_NOT_SUPPORTED);
    }

    @Override
    public boolean verify(byte[] data, byte[] signature, MessageFactory factory) throws MslCryptoException {
        throw new MslCryptoException(BaseErrorCode.VERIFY_NOT_SUPPORTED);
    }
}
