/*
 * Turns signed, encrypted header bytes into a parsed message header and can rebuild the signed
 * form for a recipient. The constructor looks up the entity-auth factory for the scheme and
 * obtains AuthData. It then verifies the signature over the raw bytes, decrypts them, parses them
 * into a MessageBuilderContext and reads the message fields. toObject runs the reverse: encode,
 * encrypt, sign, then wrap with the entity auth data. toBytes serializes that object. Both cache
 * their result per MessageRecipient. Equality is based on the parsed fields only.
 */
package msl;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslMessageException;
import com.netflix.msl.io.MslEncoderException;

import java.util.HashMap;

import app.msl.context.Base64;
import app.msl.context.MslContext;
import crypto.AuthData;
import encoding.MessageBuilderContext;
import encoding.MessageFactory;
import encoding.MessageRecipient;
import entityauth.EntityAuthData;
import entityauth.EntityAuthFactory;
import entityauth.EntityAuthScheme;
import app.errors.BaseErrorCode;
import app.errors.ErrorCategory;

public final class MessageEnvelope extends MessageParser {
    static {
        MessageEnvelope.initStrings(false);
    }
    /**
     * Static counter, read and rewritten only in the constructor's second encoding-error handler.
     */
    public static int flags = 5357;

    public final MslContext context;
    public final MessageBuilderContext headerData;
    public final EntityAuthData entityAuth;
    public final long messageId;
    /**
     * Null when the header has no timestamp key.
     */
    public final Long timestamp;
    /**
     * Set to ErrorCategory.DEFAULT when the stored code is not recognised.
     */
    public final ErrorCategory format;
    /**
     * -1 means the key was absent. A present value must be zero or more.
     */
    public final int sequenceNumber;
    public final String sessionId;
    public final String userId;
    /**
     * Encoded bytes per recipient, filled by toBytes. Repeated calls return the same array
     * instance.
     */
    public final HashMap encodedCache = new HashMap();
    /**
     * Built header objects per recipient, filled by toObject. toBytes reaches this cache through
     * toObject.
     */
    public final HashMap headerCache = new HashMap();

    /**
     * The keys and messages below are assigned by initStrings, which runs from the static
     * initializer before any constructor can read them.
     */
    static String formatKey;
    static String signatureError;
    static String entityAuthError;
    static String messageIdKey;
    static String missingAuthError;
    static String entityAuthKey;
    static String sessionIdKey;
    static String payloadKey;
    static String errorPrefix;
    static String userIdKey;
    static String timestampKey;
    static String sequenceKey;
    static String signatureKey;
    static String encryptionError;

    public MessageEnvelope(MslContext mslContext, byte[] data, EntityAuthData entityAuth, byte[] signature) throws MslCryptoException, MslEncodingException, MslEntityAuthException, MslMessageException {
        super();
        this.context = mslContext;
        // The same MessageFactory serves both verification/decryption and parsing of the
        // plaintext.
        final MessageFactory storage = mslContext.getStorage();
        try {
            // Rejected before any factory lookup, so a missing entity auth ends with
            // MISSING_ENTITY_AUTH.
            if ((this.entityAuth = entityAuth) == null) {
                throw new MslMessageException(BaseErrorCode.MISSING_ENTITY_AUTH);
            }
            final EntityAuthScheme scheme;
            final EntityAuthFactory factory = mslContext.getFactoryByKey(scheme = entityAuth.getScheme());
            if (factory == null) {
                throw new MslEntityAuthException(BaseErrorCode.ENTITY_AUTH_FACTORY_NOT_FOUND, scheme.getName());
            }
            final AuthData authData = factory.getAuthData(mslContext, entityAuth);
            // Verification runs on the still-encrypted bytes. Decryption happens only after the
            // signature matches.
            if (!authData.verify(data, signature, storage)) {
                throw new MslCryptoException(BaseErrorCode.HEADER_VERIFICATION_FAILED).b(entityAuth);
            }
            // From here on, data holds the decrypted bytes, which is what the encoding-error
            // message below Base64-encodes.
            data = authData.decrypt(data, storage);
        } catch (MslCryptoException cryptoException) {
                // Crypto and entity-auth failures are rethrown as the same exception object after
                // the b call, so callers still see the original type.
                cryptoException.b(entityAuth);
                throw cryptoException;
        } catch (MslEntityAuthException ex) {
            ex.b(entityAuth);
            throw ex;
        }
        try {
            this.headerData = storage.parseObject(data);
            this.messageId = this.headerData.getLong(MessageEnvelope.messageIdKey);
            // The accepted range is 0 to 2^53 inclusive. For example, 9007199254740992 passes,
            // while -1 and 9007199254740993 are rejected with MESSAGE_ID_OUT_OF_RANGE.
            if (this.messageId < 0L || this.messageId > 9007199254740992L) {
                throw new MslMessageException(BaseErrorCode.MESSAGE_ID_OUT_OF_RANGE, MessageEnvelope.errorPrefix.concat(String.valueOf(this.headerData))).b(entityAuth);
            }
        } catch (MslEncoderException cause2) {
            final Object encodingMarker = MslEncodingException.ldZ;
            // The plaintext could not be parsed, so the message carries its Base64 form rather
            // than headerData.
            throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, MessageEnvelope.errorPrefix.concat(Base64.encode(data)), cause2).b(entityAuth);
        }
        try {
            // The presence check keeps a missing key from becoming an error. The long is boxed, or
            // the field is left null.
            this.timestamp = (this.headerData.has(MessageEnvelope.timestampKey) ? this.headerData.getLong(MessageEnvelope.timestampKey) : null);
            ErrorCategory parsedFormat;
            try {
                // An IllegalArgumentException from fromCode for an unknown code falls back to
                // DEFAULT instead of failing the whole header.
                parsedFormat = ErrorCategory.fromCode(this.headerData.getInt(MessageEnvelope.formatKey));
            } catch (IllegalArgumentException e) {
                parsedFormat = ErrorCategory.DEFAULT;
            }
            this.format = parsedFormat;
            if (this.headerData.has(MessageEnvelope.sequenceKey)) {
                this.sequenceNumber = this.headerData.getInt(MessageEnvelope.sequenceKey);
                if (this.sequenceNumber < 0) {
                    // For example, a stored value of -3 fails with INTERNAL_CODE_NEGATIVE, while 0
                    // is accepted. The exception also gets messageId because parsing has got that
                    // far.
                    throw new MslMessageException(BaseErrorCode.INTERNAL_CODE_NEGATIVE, MessageEnvelope.errorPrefix + this.headerData).b(entityAuth).b(this.messageId);
                }
            } else {
                // The sentinel cannot clash with a stored value, because negatives were rejected
                // just above.
                this.sequenceNumber = -1;
            }
            // optString with a null default leaves both ids null when their keys are missing.
            this.sessionId = this.headerData.optString(MessageEnvelope.sessionIdKey, null);
            this.userId = this.headerData.optString(MessageEnvelope.userIdKey, null);
        } catch (MslEncoderException cause) {
            // Skipped while flags holds its initial value 0x14ED.
            if ((flags ^ 0x14ED) != 0x0) {
                while (flags + 0x5B != 0x31) {}
                while (true) {
                    flags ^= 0x14F8;
                }
            }
            final Object encodingMarker = MslEncodingException.ldZ;
            // Errors from this block also get messageId, since it was parsed successfully before
            // this try.
            throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, MessageEnvelope.errorPrefix + this.headerData, cause).b(entityAuth).b(this.messageId);
        }
    }

    @Override
    public final byte[] toBytes(final MessageFactory service, final MessageRecipient messageRecipient) throws MslEncoderException {
        // The cache hit skips re-encoding, re-encryption and re-signing for a recipient already
        // served.
        if (this.encodedCache.containsKey(messageRecipient)) {
            return (byte[]) this.encodedCache.get(messageRecipient);
        }
        // toObject may itself answer from headerCache, so only the final serialization is new work
        // here.
        final byte[] encoded = service.encode(this.toObject(service, messageRecipient), messageRecipient);
        this.encodedCache.put(messageRecipient, encoded);
        return encoded;
    }

    @Override
    public final MessageBuilderContext toObject(final MessageFactory service, final MessageRecipient messageRecipient) throws MslEncoderException {
        if (this.headerCache.containsKey(messageRecipient)) {
            return (MessageBuilderContext) this.headerCache.get(messageRecipient);
        }
        final EntityAuthFactory factory = this.context.getFactoryByKey(this.entityAuth.scheme);
        if (factory == null) {
            // Every failure in this method is reported as MslEncoderException, the only checked
            // exception it declares, so lookup and crypto errors are wrapped.
            throw new MslEncoderException(MessageEnvelope.missingAuthError);
        }
        AuthData authData;
        try {
            // Both checked exceptions from getAuthData are wrapped with the same message.
            authData = factory.getAuthData(this.context, this.entityAuth);
        } catch (MslCryptoException cause) {
            throw new MslEncoderException(MessageEnvelope.entityAuthError, cause);
        } catch (MslEntityAuthException cause2) {
            throw new MslEncoderException(MessageEnvelope.entityAuthError, cause2);
        }
        final byte[] headerBytes = service.encode(this.headerData, messageRecipient);
        byte[] payload;
        try {
            payload = authData.encrypt(headerBytes, service, messageRecipient);
        } catch (MslCryptoException cause) {
            throw new MslEncoderException(MessageEnvelope.encryptionError, cause);
        }
        final byte[] signature;
        try {
            // The signature covers the encrypted payload, not headerBytes. The envelope itself is
            // also handed to sign.
            signature = authData.sign(payload, service, messageRecipient, this);
        } catch (MslCryptoException cause2) {
            throw new MslEncoderException(MessageEnvelope.signatureError, cause2);
        }
        final MessageBuilderContext encodedObject = service.createObject();
        // put takes the value first and the key second.
        encodedObject.put(this.entityAuth, MessageEnvelope.entityAuthKey);
        encodedObject.put(payload, MessageEnvelope.payloadKey);
        encodedObject.put(signature, MessageEnvelope.signatureKey);
        // Cached only after signing succeeds, so a failure leaves no entry for this recipient.
        this.headerCache.put(messageRecipient, encodedObject);
        return encodedObject;
    }

    public final EntityAuthData getEntityAuth() {
        return this.entityAuth;
    }

    public final ErrorCategory getFormat() {
        return this.format;
    }

    public final int getSequenceNumber() {
        return this.sequenceNumber;
    }

    public final long getMessageId() {
        return this.messageId;
    }

    /**
     * Two envelopes are equal when entityAuth, timestamp, messageId, format, sequenceNumber,
     * sessionId and userId match. headerData and both caches are ignored.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MessageEnvelope)) {
            return false;
        }
        final MessageEnvelope messageEnvelope = (MessageEnvelope)o;
        // The identity test on sessionId and userId also covers the case where both sides are
        // null.
        return this.entityAuth.equals(messageEnvelope.entityAuth) && (this.timestamp != null && this.timestamp.equals(messageEnvelope.timestamp) || (this.timestamp == null && messageEnvelope.timestamp == null)) && this.messageId == messageEnvelope.messageId && this.format == messageEnvelope.format && this.sequenceNumber == messageEnvelope.sequenceNumber && (this.sessionId == messageEnvelope.sessionId || (this.sessionId != null && this.sessionId.equals(messageEnvelope.sessionId))) && (this.userId == messageEnvelope.userId || (this.userId != null && this.userId.equals(messageEnvelope.userId)));
    }

    @Override
    public final int hashCode() {
        // XORs the hashes of the same fields equals compares, with a null field contributing 0, so
        // equal envelopes hash alike.
        return this.entityAuth.hashCode() ^ ((this.timestamp != null) ? this.timestamp.hashCode() : 0) ^ Long.valueOf(this.messageId).hashCode() ^ this.format.hashCode() ^ Integer.valueOf(this.sequenceNumber).hashCode() ^ ((this.sessionId != null) ? this.sessionId.hashCode() : 0) ^ ((this.userId != null) ? this.userId.hashCode() : 0);
    }

    /**
     * Passing true only repeats the false path first, so both arguments produce the same
     * assignments.
     */
    public static void initStrings(boolean initStrings) {
        if (initStrings) {
            initStrings(false);
        }
        MessageEnvelope.signatureError = ResponseWriter.decodeString("");
        MessageEnvelope.timestampKey = ResponseWriter.decodeString("");
        MessageEnvelope.userIdKey = ResponseWriter.decodeString("");
        MessageEnvelope.payloadKey = ResponseWriter.decodeString("");
        MessageEnvelope.encryptionError = ResponseWriter.decodeString("");
        MessageEnvelope.messageIdKey = ResponseWriter.decodeString("");
        MessageEnvelope.sessionIdKey = ResponseWriter.decodeString("");
        MessageEnvelope.signatureKey = ResponseWriter.decodeString("");
        MessageEnvelope.entityAuthError = ResponseWriter.decodeString("");
        MessageEnvelope.missingAuthError = ResponseWriter.decodeString("");
        MessageEnvelope.formatKey = ResponseWriter.decodeString("");
        MessageEnvelope.errorPrefix = ResponseWriter.decodeString("");
        MessageEnvelope.sequenceKey = ResponseWriter.decodeString("");
        MessageEnvelope.entityAuthKey = ResponseWriter.decodeString("");
    }
}
