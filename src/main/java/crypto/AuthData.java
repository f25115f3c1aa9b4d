/*
 * Declares the four crypto operations on a message's bytes. encrypt and sign take the recipient,
 * while decrypt and verify work from the factory alone. Every operation reports failure as
 * MslCryptoException; verify answers a mismatch with false.
 */
package crypto;

import com.netflix.msl.MslCryptoException;

import encoding.MessageFactory;
import encoding.MessageRecipient;
import msl.MessageParser;

/** Encrypts, decrypts, signs and verifies the data of a message for one entity. */
public interface AuthData {
    byte[] encrypt(byte[] data, MessageFactory factory, MessageRecipient recipient) throws MslCryptoException;

    byte[] decrypt(byte[] data, MessageFactory factory) throws MslCryptoException;

    byte[] sign(byte[] data, MessageFactory factory, MessageRecipient recipient, MessageParser header) throws MslCryptoException;

    boolean verify(byte[] data, byte[] signature, MessageFactory factory) throws MslCryptoException;
}
