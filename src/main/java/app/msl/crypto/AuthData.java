/*
 * Four crypto steps over byte arrays. Each takes the message factory, and the outgoing steps,
 * encrypt and sign, also take the recipient. PrivateKeyAuthData and SymmetricAuthData implement
 * it.
 */
package app.msl.crypto;

import com.netflix.msl.MslCryptoException;

import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

/** Encrypts, decrypts, signs and verifies sealed token data. */
public interface AuthData {
    byte[] encrypt(byte[] data, MessageFactory factory, MessageRecipient recipient) throws MslCryptoException;

    byte[] decrypt(byte[] data, MessageFactory factory) throws MslCryptoException;

    byte[] sign(byte[] data, MessageFactory factory, MessageRecipient recipient) throws MslCryptoException;

    boolean verify(byte[] data, byte[] signature, MessageFactory factory) throws MslCryptoException;
}
