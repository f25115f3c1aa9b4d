/*
 * Opens a received header and writes it back out. The constructor verifies the signature over the
 * ciphertext, decrypts it with crypto from entity authentication or else from the master token's
 * stored context, then parses the plaintext and checks the message id. toObject reverses that for
 * entity-authenticated headers only: encode, encrypt, sign the ciphertext, and cache the result
 * per recipient, which toBytes reuses.
 */
package msl;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslMessageException;
import com.netflix.msl.io.MslEncoderException;

import java.util.HashMap;
import java.util.Map;

import app.errors.BaseErrorCode;
import app.msl.EntityIdentifier;
import app.msl.MasterToken;
import app.msl.context.Base64;
import app.msl.context.MslContext;
import encoding.MessageBuilderContext;
import encoding.MessageFactory;
import encoding.MessageRecipient;
import entityauth.EntityAuthData;
import entityauth.EntityAuthFactory;

/**
 * The header of a message that carries a payload: sealed either by the sender's entity authentication or by the
 * master token it is bound to.
 */
public final class MessageHeader extends MessageParser {
    /**
     * Placeholder key under which the message id is read from the decrypted header data.
     */
    static final String messageIdKey = ResponseWriter.decodeString("");

    public final MslContext context;
    public final EntityAuthData entityAuth;
    public final EntityIdentifier masterToken;
    /** Crypto contexts of the service tokens, by name, as the caller passed them. */
    public final Map cryptoContexts;
    public final MessageBuilderContext headerData;
    public final long messageId;
    /**
     * One written object per recipient, so repeated writes to the same recipient skip encrypting
     * and signing again.
     */
    private final HashMap<MessageRecipient, MessageBuilderContext> objectCache = new HashMap<>();

    public MessageHeader(MslContext ctx, byte[] data, EntityAuthData entityAuth, EntityIdentifier masterToken, byte[] signature, Map cryptoContexts)
            throws MslCryptoException, MslEncodingException, MslEntityAuthException, MslMessageException {
        this.context = ctx;
        this.entityAuth = entityAuth;
        this.masterToken = masterToken;
        this.cryptoContexts = cryptoContexts;
        final MessageFactory factory = ctx.getStorage();
        final byte[] plain;
        // Entity authentication wins when both are given; the master token is then only stored.
        if (entityAuth != null) {
            final crypto.AuthData crypto = authDataOf(ctx, entityAuth);
            // The signature is checked over the still-encrypted data before anything is decrypted.
            if (!crypto.verify(data, signature, factory)) {
                throw new MslCryptoException(BaseErrorCode.HEADER_VERIFICATION_FAILED).b(entityAuth);
            }
            plain = crypto.decrypt(data, factory);
        } else if (masterToken != null) {
            // A master token that is not a MasterToken is passed to the store as null; when no
            // context comes back, the master token is reported missing.
            final crypto.CryptoContext crypto = ctx.getTokenStore().getCryptoContextFor(masterToken instanceof MasterToken ? (MasterToken) masterToken : null);
            if (crypto == null) {
                throw new MslMessageException(BaseErrorCode.MASTER_TOKEN_MISSING).a(masterToken);
            }
            final app.msl.io.MessageFactory sealing = ctx.getStorage();
            if (!crypto.verify(data, signature, sealing)) {
                throw new MslCryptoException(BaseErrorCode.HEADER_VERIFICATION_FAILED).a(masterToken);
            }
            plain = crypto.decrypt(data, sealing);
        } else {
            throw new MslMessageException(BaseErrorCode.MISSING_ENTITY_AUTH);
        }
        try {
            this.headerData = factory.parseObject(plain);
            // A parse failure or missing id is reported with the plaintext in Base64 and both
            // authenticators attached.
            this.messageId = this.headerData.getLong(messageIdKey);
        } catch (MslEncoderException e) {
            throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, Base64.encode(plain), e).b(entityAuth).a(masterToken);
        }
        // Both ends are inclusive: 0 and 9007199254740992 (2^53) pass, while -1 or 2^53 + 1 throw.
        if (this.messageId < 0L || this.messageId > 9007199254740992L) {
            throw new MslMessageException(BaseErrorCode.MESSAGE_ID_OUT_OF_RANGE, String.valueOf(this.headerData)).b(entityAuth).a(masterToken);
        }
    }

    private static crypto.AuthData authDataOf(MslContext ctx, EntityAuthData entityAuth) throws MslCryptoException, MslEntityAuthException {
        // The factory is found by the data's scheme; an unknown scheme fails with its name.
        final EntityAuthFactory factory = ctx.getFactoryByKey(entityAuth.getScheme());
        if (factory == null) {
            throw new MslEntityAuthException(BaseErrorCode.ENTITY_AUTH_FACTORY_NOT_FOUND, entityAuth.getScheme().getName()).b(entityAuth);
        }
        return factory.getAuthData(ctx, entityAuth);
    }

    public final long getMessageId() {
        return messageId;
    }

    @Override
    public final MessageBuilderContext toObject(MessageFactory factory, MessageRecipient recipient) throws MslEncoderException {
        // A cache hit is only possible for entity-authenticated headers, since only that path
        // fills the cache.
        final MessageBuilderContext cached = objectCache.get(recipient);
        if (cached != null) return cached;
        if (entityAuth == null) {
            // Only headers sealed by entity authentication are written here.
            throw new MslEncoderException(String.valueOf(masterToken));
        }
        final crypto.AuthData crypto;
        final byte[] data;
        final byte[] signature;
        try {
            crypto = authDataOf(context, entityAuth);
            data = crypto.encrypt(factory.encode(headerData, recipient), factory, recipient);
            signature = crypto.sign(data, factory, recipient, this);
        } catch (MslCryptoException | MslEntityAuthException e) {
            throw new MslEncoderException(e.getMessage(), e);
        }
        final MessageBuilderContext object = factory.createObject();
        // The keys that MessageParser.parse reads a header by.
        object.put(entityAuth, MessageParser.entityAuthKey);
        object.put(data, MessageParser.envelopeKey);
        object.put(signature, MessageParser.signatureKey);
        objectCache.put(recipient, object);
        return object;
    }

    @Override
    public final byte[] toBytes(MessageFactory factory, MessageRecipient recipient) throws MslEncoderException {
        // Goes through toObject, so the bytes come from the cached object for this recipient.
        return factory.encode(toObject(factory, recipient), recipient);
    }
}
