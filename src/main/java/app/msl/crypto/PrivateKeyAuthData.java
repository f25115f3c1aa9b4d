/*
 * Implements AuthData with the JDK providers: RSA-OAEP with SHA-256 to encrypt and decrypt,
 * SHA256withRSA to sign and verify. Each method first checks for the key it needs and, when that
 * key is null, throws the matching NOT_SUPPORTED error carrying the identity. An instance holding
 * only a public key can therefore encrypt and verify, but not decrypt or sign. Provider failures
 * become MslCryptoException with GENERIC_ERROR and keep the original as the cause.
 */
package app.msl.crypto;

import com.netflix.msl.MslCryptoException;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import javax.crypto.Cipher;

import app.errors.BaseErrorCode;
import app.errors.ErrorCode;
import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

/**
 * The crypto of an entity that authenticates with an RSA key pair: it seals to and verifies with the public key,
 * and opens and signs with the private key; without the key that a step needs, that step is not supported.
 */
public final class PrivateKeyAuthData implements AuthData {
    /**
     * OAEP with SHA-256 caps one plaintext: for a 2048-bit key it is 256 - 2*32 - 2 = 190 bytes.
     * Longer data makes doFinal throw, which surfaces as GENERIC_ERROR.
     */
    private static final String CIPHER = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    private static final String SIGNATURE = "SHA256withRSA";

    public final String identity;
    public final PrivateKey privateKey;
    public final PublicKey publicKey;
    public final AuthScheme scheme;

    public PrivateKeyAuthData(String identity, PrivateKey privateKey, PublicKey publicKey, AuthScheme scheme) {
        this.identity = identity;
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.scheme = scheme;
    }

    @Override
    public byte[] encrypt(byte[] data, MessageFactory factory, MessageRecipient recipient) throws MslCryptoException {
        if (publicKey == null) {
            throw new MslCryptoException(BaseErrorCode.ENCRYPT_NOT_SUPPORTED, identity);
        }
        try {
            // A fresh Cipher on each call keeps separate calls from sharing cipher state between
            // init and doFinal.
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // GeneralSecurityException covers an unavailable algorithm, an unsuitable key and bad
            // padding; all of them map to one code, with the cause kept.
            throw new MslCryptoException(ErrorCode.GENERIC_ERROR, e);
        }
    }

    @Override
    public byte[] decrypt(byte[] data, MessageFactory factory) throws MslCryptoException {
        if (privateKey == null) {
            throw new MslCryptoException(BaseErrorCode.DECRYPT_NOT_SUPPORTED, identity);
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Data that was not encrypted with the matching public key fails the OAEP check here
            // and lands in the catch below.
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new MslCryptoException(ErrorCode.GENERIC_ERROR, e);
        }
    }

    @Override
    public byte[] sign(byte[] data, MessageFactory factory, MessageRecipient recipient) throws MslCryptoException {
        if (privateKey == null) {
            throw new MslCryptoException(BaseErrorCode.SIGN_NOT_SUPPORTED, identity);
        }
        try {
            // A new Signature object per call, for the same reason as the fresh Cipher in encrypt.
            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new MslCryptoException(ErrorCode.GENERIC_ERROR, e);
        }
    }

    @Override
    public boolean verify(byte[] data, byte[] signature, MessageFactory factory) throws MslCryptoException {
        if (publicKey == null) {
            throw new MslCryptoException(BaseErrorCode.VERIFY_NOT_SUPPORTED, identity);
        }
        try {
            Signature verifier = Signature.getInstance(SIGNATURE);
            verifier.initVerify(publicKey);
            verifier.update(data);
            // A signature that doesn't match gives false; only a malformed signature or a provider
            // failure throws.
            return verifier.verify(signature);
        } catch (GeneralSecurityException e) {
            throw new MslCryptoException(ErrorCode.GENERIC_ERROR, e);
        }
    }
}
