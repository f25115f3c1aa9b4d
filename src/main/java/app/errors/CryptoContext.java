/*
 * Adapts a DRM-backed key engine to the MSL crypto-context interface. Encrypt and decrypt pass
 * payload bytes through a RetryingCryptoContext using a wrapped key plus separate encrypt and sign
 * key identities. Results are framed in CacheOptions or FragmentAAdapter envelopes that the
 * caller's MessageFactory encodes. One constructor restores the keys from an MslObject laid out
 * like the one toDataObject writes; the other creates a new key from a key exchange response.
 * Engine failures are rewrapped as WidevineContextException, and the engine's own failure types
 * are unwrapped to their cause when they have one.
 */
package app.errors;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.WidevineContextException;
import com.netflix.msl.client.error.DecryptFailedException;
import com.netflix.msl.client.error.EncryptFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.client.error.SignFailedException;
import com.netflix.msl.client.error.VerifyFailedException;

import java.util.Objects;
import java.util.Random;

import android.text.TextUtils;

import app.crypto.CacheOptions;
import app.crypto.FragmentAAdapter;
import app.drm.session.AndroidMslContext;
import app.drm.session.RetryingCryptoContext;
import app.json.MslObject;
import app.keyexchange.NullableLongAdapter;
import app.keyexchange.WidevineKeyResponse;
import app.msl.context.MslContext;
import app.msl.io.MessageBuilderContext;
import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;
import app.session2.CryptoContextProvider;

public final class CryptoContext implements crypto.CryptoContext {
    /**
     * Key handle from engine.restoreKey or engine.createKey, passed into every engine call; being
     * transient, it is left out of Java serialization, and toDataObject is the persisted form.
     */
    public final transient SecureToken wrappedKey;
    public final Identity encryptKey;
    public final MslContext random;
    /**
     * In the restoring constructor this is picked by key name, falling back to the default engine;
     * the creating constructor always uses the default engine.
     */
    public final transient RetryingCryptoContext engine;
    public final Identity signKey;
    static String closeCryptoText;
    static String sep2Text;
    static String signErrorText;
    static String defaultKeyNameText;
    static String signKeyHeaderText;
    static String nullRandomText;
    static String openCryptoText;
    static String noSignKeyText;
    static String noEncryptKeyText;
    static String keyNameField;
    static String encryptFailText;
    static String signFailText;
    static String decryptFailText;
    static String keyHeaderText;
    static String wrapKeyHeaderText;
    static String verifyFailText;
    static String sep3Text;
    static String sep1Text;

    /**
     * When repeat is true, the assignments run twice (once in the nested call, once here) and end
     * with the same values; each label is produced by TokenEnvelope.decode.
     */
    public static void initStrings(boolean repeat) {
        if (repeat) {
            initStrings(false);
        }
        keyNameField = TokenEnvelope.decode("");
        openCryptoText = TokenEnvelope.decode("");
        noEncryptKeyText = TokenEnvelope.decode("");
        verifyFailText = TokenEnvelope.decode("");
        sep2Text = TokenEnvelope.decode("");
        nullRandomText = TokenEnvelope.decode("");
        signKeyHeaderText = TokenEnvelope.decode("");
        signErrorText = TokenEnvelope.decode("");
        keyHeaderText = TokenEnvelope.decode("");
        encryptFailText = TokenEnvelope.decode("");
        sep1Text = TokenEnvelope.decode("");
        closeCryptoText = TokenEnvelope.decode("");
        sep3Text = TokenEnvelope.decode("");
        decryptFailText = TokenEnvelope.decode("");
        signFailText = TokenEnvelope.decode("");
        defaultKeyNameText = TokenEnvelope.decode("");
        wrapKeyHeaderText = TokenEnvelope.decode("");
        noSignKeyText = TokenEnvelope.decode("");
    }

    @Override
    public byte[] decrypt(byte[] bytes, MessageFactory node) throws MslCryptoException {
        // The check sits outside the try, so this MslCryptoException reaches the caller as-is and
        // is not rewrapped by the catch-all below.
        if (encryptKey == null) {
            throw new MslCryptoException(BaseErrorCode.DECRYPT_NOT_SUPPORTED, noEncryptKeyText);
        }

        try {
            MessageBuilderContext parsed = node.parseObject(bytes);
            // The version read from the parsed object is passed to CacheOptions along with the
            // parsed envelope.
            CacheOptions cache = new CacheOptions(parsed, CacheOptions.readVersion(parsed));
            byte[] data = cache.ciphertext;
            // Empty ciphertext returns an empty array without calling the engine, which matches
            // encrypt mapping empty plaintext to empty ciphertext.
            return data.length == 0 ? new byte[0]
                    : engine.decryptWithRetry(wrappedKey, encryptKey, data, cache.iv);
        } catch (DecryptFailedException err) {
            // The exception carries the engine's underlying cause when there is one, otherwise the
            // DecryptFailedException itself.
            throw new WidevineContextException(decryptFailText, err.getCause() != null ? err.getCause() : err);
        } catch (Throwable err) {
            throw new WidevineContextException(decryptFailText, err);
        }
    }

    @Override
    public byte[] encrypt(byte[] bytes, MessageFactory node, MessageRecipient tokenSpec) throws MslCryptoException {
        if (encryptKey == null) {
            throw new MslCryptoException(BaseErrorCode.ENCRYPT_NOT_SUPPORTED, noEncryptKeyText);
        }

        try {
            // The random source comes from the MslContext on every call, which is why both
            // constructors require a context.
            Random rng = random.getRandom();
            // Fresh 16-byte IV for every message.
            byte[] iv = new byte[16];
            rng.nextBytes(iv);
            // An IV is generated even for empty input, so a 0-byte message still encodes a 16-byte
            // IV with empty ciphertext, and decrypt turns that back into an empty array.
            byte[] data = bytes.length != 0 ? engine.encryptWithRetry(wrappedKey, encryptKey, bytes, iv) : new byte[0];
            return node.encodeObject(new CacheOptions("", iv, data).toEncodable(node, tokenSpec), tokenSpec);
        } catch (EncryptFailedException err) {
            throw new WidevineContextException(encryptFailText, err.getCause() != null ? err.getCause() : err);
        } catch (Throwable err) {
            throw new WidevineContextException(encryptFailText, err);
        }
    }

    /**
     * Writes the encrypt, sign and wrapped-key identity strings under the same labels the
     * restoring constructor reads; the key-name field always receives defaultKeyNameText.
     */
    public MslObject toDataObject() {
        MslObject obj = new MslObject();
        obj.put((Object) encryptKey.value, CryptoContext.keyHeaderText);
        obj.put((Object) signKey.value, signKeyHeaderText);
        obj.put((Object) wrappedKey.keySetId.value, wrapKeyHeaderText);
        engine.getDefaultIdentity();
        obj.put((Object) defaultKeyNameText, keyNameField);
        return obj;
    }

    @Override
    public boolean verify(byte[] bytes, byte[] sig, MessageFactory node) throws MslCryptoException {
        if (signKey == null) {
            throw new MslCryptoException(BaseErrorCode.VERIFY_NOT_SUPPORTED, noSignKeyText);
        }

        try {
            try {
                FragmentAAdapter frag = FragmentAAdapter.parse(sig, node);
                // The signature bytes come out of the FragmentAAdapter envelope before the engine
                // checks them against the data.
                return engine.verifyWithRetry(wrappedKey, signKey, bytes, frag.signature);
            } catch (MslEncodingException err) {
                // Encoding errors while parsing the envelope become a crypto error with a specific
                // code.
                throw new MslCryptoException(BaseErrorCode.SIGNATURE_ENVELOPE_PARSE_ERROR, err);
            }
        } catch (MslCryptoException err) {
            // Rethrows crypto errors unchanged, including the one built above, so the Throwable
            // catch does not turn them into WidevineContextException.
            throw err;
        } catch (VerifyFailedException err) {
            throw new WidevineContextException(verifyFailText, err.getCause() != null ? err.getCause() : err);
        } catch (Throwable err) {
            throw new WidevineContextException(verifyFailText, err);
        }
    }

    @Override
    public byte[] sign(byte[] bytes, MessageFactory node, MessageRecipient tokenSpec) throws MslCryptoException {
        if (signKey == null) {
            throw new MslCryptoException(BaseErrorCode.SIGN_NOT_SUPPORTED, noSignKeyText);
        }

        try {
            byte[] sig = engine.sign(wrappedKey, signKey, bytes);
            FragmentAAdapter frag = new FragmentAAdapter(sig);
            return frag.getBytes(node, tokenSpec);
        } catch (SignFailedException err) {
            throw new WidevineContextException(signFailText, err.getCause() != null ? err.getCause() : err);
        } catch (Throwable err) {
            // Failures other than SignFailedException use signErrorText, not signFailText.
            throw new WidevineContextException(signErrorText, err);
        }
    }

    public String toString() {
        return openCryptoText + encryptKey + sep1Text + signKey + sep2Text + random + sep3Text + wrappedKey + closeCryptoText;
    }

    /**
     * The encrypt key label is read with getString, the others with optString. Identity rejects
     * empty text, so an empty sign or wrap identity still fails here with IllegalStateException.
     */
    public CryptoContext(CryptoContextProvider owner, MslContext mslCtx, MslObject obj) throws RestoreKeyFailedException {
        String encFmt = obj.getString(keyHeaderText);
        String signFmt = obj.optString(signKeyHeaderText);
        String wrapFmt = obj.optString(wrapKeyHeaderText);
        String keyName = obj.optString(keyNameField);
        // With no key name, the default engine is used; otherwise the named engine is fetched or
        // created.
        boolean keyNameMissing = TextUtils.isEmpty(keyName);
        AndroidMslContext android = (AndroidMslContext) owner;

        if (keyNameMissing) {
            RetryingCryptoContext svc = android.getDefaultCryptoContext();
            engine = svc;
            Objects.toString(svc);
        } else {
            RetryingCryptoContext svc = android.getOrCreateCryptoContext(keyName);
            Objects.toString(svc);
            // Fall back to the default engine when no engine has this name.
            if (svc == null) {
                svc = android.getDefaultCryptoContext();
            }
            engine = svc;
        }

        // Checked after the engine is chosen but before any key work, because encrypt needs this
        // context's random source.
        if (mslCtx == null) {
            throw new IllegalStateException(nullRandomText);
        }

        random = mslCtx;
        encryptKey = new Identity(encFmt);
        signKey = new Identity(signFmt);
        Identity keyId = new Identity(wrapFmt);
        // Restoring the wrapped key from its stored identity can throw RestoreKeyFailedException,
        // which propagates to the caller.
        wrappedKey = engine.restoreKey(keyId);
    }

    /**
     * Unlike the restoring constructor, this one does not check mslCtx for null.
     */
    public CryptoContext(CryptoContextProvider owner, MslContext mslCtx, NullableLongAdapter pfxAdapter, WidevineKeyResponse attrs) {
        RetryingCryptoContext engVal = ((AndroidMslContext) owner).getDefaultCryptoContext();
        engine = engVal;
        Objects.toString(engVal);
        random = mslCtx;
        encryptKey = new Identity(attrs.getEncryptKeyId());
        signKey = new Identity(attrs.getSignKeyId());
        // The wrapped key is built from the exchange's key data and both new identities.
        wrappedKey = engine.createKey(pfxAdapter, attrs.getKeyData(), encryptKey, signKey);
    }

    static {
        initStrings(false);
    }
}
