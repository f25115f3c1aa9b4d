/*
 * An abstract Encodable whose static parse picks the concrete header type from a decoded header
 * object. It first builds optional EntityAuthData and EntityIdentifier values from their keys. It
 * then reads the signature and dispatches on which data key is present: the envelope key builds a
 * MessageHeader, otherwise the payload key builds a MessageEnvelope. Encoder failures at any step
 * come back as MslEncodingException with parseErrorMessage formatted against the header.
 */
package msl;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslMessageException;
import com.netflix.msl.io.MslEncoderException;

import java.util.Map;

import app.msl.context.MslContext;
import crypto.ErrorMessages;
import encoding.Encodable;
import encoding.MessageBuilderContext;
import encoding.MessageFactory;
import entityauth.EntityAuthData;
import app.errors.BaseErrorCode;
import app.msl.EntityIdentifier;

public abstract class MessageParser implements Encodable {
    static {
        MessageParser.initStrings(false);
    }

    static String signatureKey;
    static String parseErrorMessage;
    static String envelopeKey;
    static String entityAuthKey;
    static String payloadKey;
    static String serviceTokenKey;

    /**
     * The map argument is forwarded only to MessageHeader.
     */
    public static MessageParser parse(final MslContext ctx, final MessageBuilderContext headerData, final Map map) throws MslCryptoException, MslEncodingException, MslEntityAuthException, MslMessageException {
        try {
            final MessageFactory storage = ctx.getStorage();
            // It may stay null. MessageEnvelope then rejects it with MISSING_ENTITY_AUTH, while
            // MessageHeader receives it as is.
            EntityAuthData entityAuth = null;
            if (headerData.values.containsKey(MessageParser.entityAuthKey)) {
                entityAuth = EntityAuthData.create(ctx, headerData.getObject(MessageParser.entityAuthKey, storage));
            }
            EntityIdentifier entityIdentifier;
            if (headerData.values.containsKey(MessageParser.serviceTokenKey)) {
                entityIdentifier = new EntityIdentifier(ctx, headerData.getObject(MessageParser.serviceTokenKey, storage));
            } else {
                entityIdentifier = null;
            }
            // Read before the branch and passed to whichever constructor runs.
            final byte[] signature = headerData.getBytes(MessageParser.signatureKey);
            try {
                // When both the envelope key and the payload key are present, the envelope branch
                // wins.
                if (headerData.values.containsKey(MessageParser.envelopeKey)) {
                    final byte[] envelopeData = headerData.getBytes(MessageParser.envelopeKey);
                    // A zero-length byte array is rejected with HEADER_DATA_EMPTY before any
                    // decryption is tried.
                    if (envelopeData.length == 0) {
                        throw new MslMessageException(BaseErrorCode.HEADER_DATA_EMPTY).b(entityIdentifier).b(entityAuth);
                    }
                    return new MessageHeader(ctx, envelopeData, entityAuth, entityIdentifier, signature, map);
                } else {
                    // A header with neither data key fails with ENCODING_ERROR and the header's
                    // text.
                    if (!headerData.values.containsKey(MessageParser.payloadKey)) {
                        throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, headerData.toString());
                    }
                    final byte[] payloadData = headerData.getBytes(MessageParser.payloadKey);
                    if (payloadData.length == 0) {
                        throw new MslMessageException(BaseErrorCode.HEADER_DATA_EMPTY).b(entityIdentifier).b(entityAuth);
                    }
                    // The entity identifier is not passed on in this branch, only entity auth and
                    // the signature.
                    return new MessageEnvelope(ctx, payloadData, entityAuth, signature);
                }
            } catch (MslEncoderException cause) {
                // The inner handler covers reads inside the branches. The outer one below covers
                // the earlier lookups, and both wrap the failure the same way.
                throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, ErrorMessages.format(MessageParser.parseErrorMessage, headerData), cause);
            }
        } catch (MslEncoderException ex) {
            throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, ErrorMessages.format(MessageParser.parseErrorMessage, headerData), ex);
        }
    }

    /**
     * Same self-call pattern as MessageEnvelope.initStrings: true simply runs the false path
     * twice.
     */
    public static void initStrings(final boolean b) {
        if (b) {
            initStrings(false);
        }
        MessageParser.envelopeKey = ResponseWriter.decodeString("");
        MessageParser.signatureKey = ResponseWriter.decodeString("");
        MessageParser.parseErrorMessage = ResponseWriter.decodeString("");
        MessageParser.payloadKey = ResponseWriter.decodeString("");
        MessageParser.serviceTokenKey = ResponseWriter.decodeString("");
        MessageParser.entityAuthKey = ResponseWriter.decodeString("");
    }
}
