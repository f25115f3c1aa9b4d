/*
 * A message under the DEFAULT_TYPE identity that carries a master token, a user-auth entity and a
 * user ID. encodeBody writes the user fields into an inner object and encodes it. It then encrypts
 * the result and signs the ciphertext with the crypto context for the master token. Finally it
 * wraps token, ciphertext, signature and nonce in an outer object. The body is cached per
 * recipient here, while CacheValue separately caches the final bytes per recipient. Equality and
 * hashing extend CacheValue's with the token, the user-auth entity, the user ID and the nonce.
 */
package messaging;

import app.msl.context.AbstractMslContext;

import app.msl.EntityIdentifier;
import app.msl.MasterToken;
import app.msl.MslEntity;
import app.msl.context.MslContext;

import app.msl.crypto.AuthData;
import auth.AuthKind;
import auth.MasterTokenIdentity;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslMasterTokenException;
import com.netflix.msl.io.MslEncoderException;

import java.util.HashMap;

import app.msl.io.MessageBuilderContext;
import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MessageBuilder extends CacheValue {
    public static final Logger LOG = LoggerFactory.getLogger(MessageBuilder.class);

    /**
     * Provides the token store that encodeBody asks for the master token's crypto context.
     */
    public final MslContext tokenStore;
    public final MasterToken masterToken;
    public final MslEntity userAuth;
    public final String nonce;
    public final String userId;
    public final EntityIdentifier fallbackToken;

    /**
     * All fields are set before the check, and a null or empty user ID then throws
     * NullPointerException. Instances built here always have a null fallbackToken and an empty
     * nonce.
     */
    public MessageBuilder(AbstractMslContext tokenStore, MasterToken masterToken, MslEntity userAuth, String userId) {
        super(EntityType.DEFAULT_TYPE);
        this.tokenStore = tokenStore;
        this.masterToken = masterToken;
        this.userAuth = userAuth;
        this.userId = userId;
        this.fallbackToken = null;
        this.nonce = "";
        if (userId == null || userId.isEmpty()) {
            throw new NullPointerException( EntityType.decodeString(""));
        }
        // Parameterized SLF4J call: the user ID is formatted into the message only when debug
        // logging is enabled.
        LOG.debug( EntityType.decodeString(""), userId);
    }

    /**
     * Keyed by recipient like the parent's cache, but it holds the parsed body instead of bytes;
     * nothing clears it.
     */
    public final HashMap encodedCache = new HashMap<>();

    @Override
    public final MessageBuilderContext encodeBody(MessageFactory encoder, MessageRecipient recipient) throws MslEncoderException {
        if (this.encodedCache.containsKey(recipient)) {
            return (MessageBuilderContext) this.encodedCache.get(recipient);
        }
        try {
            // Prefers the crypto context stored for this master token. When none is stored, it
            // builds one from the token itself with the default auth kind.
            AuthData data = this.tokenStore.getTokenStore().getCryptoContextFor(masterToken);
            if (data == null) {
                data = new MasterTokenIdentity(tokenStore, masterToken, AuthKind.DEFAULT);
            }
            MessageBuilderContext innerPayload = encoder.createObject();
            innerPayload.put(this.userAuth,  EntityType.decodeString(""));
            if (this.userId != null) {
                innerPayload.put((Object) this.userId,  EntityType.decodeString(""));
            }
            if (this.fallbackToken != null) {
                innerPayload.put(this.fallbackToken,  EntityType.decodeString(""));
            }
            // The inner object is encoded for the recipient before encryption, so the ciphertext
            // covers those encoded bytes.
            final byte[] payload = encoder.encodeObject(innerPayload, recipient);
            byte[] encryptedPayload = null;
            byte[] signature = null;
            try {
                encryptedPayload = data.encrypt(payload, encoder, recipient);
                // The signature covers the ciphertext, not the plaintext. A crypto failure in
                // either step comes out as MslEncoderException.
                signature = data.sign(encryptedPayload, encoder, recipient);
            } catch (MslCryptoException e) {
                throw new MslEncoderException( EntityType.decodeString(""),e);
            }
            MessageBuilderContext outerPayload = encoder.createObject();
            outerPayload.put(this.masterToken,  EntityType.decodeString(""));
            outerPayload.put(encryptedPayload,  EntityType.decodeString(""));
            outerPayload.put(signature,  EntityType.decodeString(""));
            outerPayload.put((Object) this.nonce,  EntityType.decodeString(""));
            // Encoding the outer object and parsing it back gives a body in the recipient's
            // format; that parsed object is what gets cached and returned.
            final MessageBuilderContext result = encoder.parseObject(encoder.encodeObject(outerPayload, recipient));
            this.encodedCache.put(recipient, result);
            return result;
        } catch (MslMasterTokenException e) {
            throw new MslEncoderException( EntityType.decodeString(""),e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        boolean ret = obj == this;
        if (!ret) {
            ret = obj instanceof MessageBuilder;
            if (ret) {
                // Starts from CacheValue's identity comparison; the && chain then requires each
                // further field to match and stops at the first mismatch.
                ret = super.equals(obj);
                MessageBuilder casted = (MessageBuilder) obj;
                ret = ret && this.masterToken.equals(casted.masterToken);
                ret = ret && this.userAuth.equals(casted.userAuth);
                ret = ret && this.userId.equals(casted.userId);
                ret = ret && this.nonce.equals(casted.nonce);
            }
        }
        return ret;
    }

    @Override
    public final int hashCode() {
        // XORs the identity hash with the hash of each field compared in equals, so equal objects
        // get equal hashes.
        int initial = super.hashCode();
        initial = initial ^ this.masterToken.hashCode();
        initial = initial ^ this.userAuth.hashCode();
        initial = initial ^ this.userId.hashCode();
        initial = initial ^this.nonce.hashCode();
        return initial;
    }
}
