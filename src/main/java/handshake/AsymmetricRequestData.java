/*
 * Carries an asymmetric-scheme identity and key-pair id, read from a message object and written
 * back under the same keys; its statics hand out placeholder names for this package's blanked
 * strings. Reading and writing agree only because both use the same static key fields.
 */
package handshake;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

import java.util.concurrent.atomic.AtomicInteger;

import app.errors.BaseErrorCode;
import app.msl.crypto.ErrorMessages;
import app.msl.encoding.MessageBuilderContext;
import app.msl.encoding.MessageFactory;
import app.msl.encoding.MessageRecipient;

/**
 * Entity-authentication data of the asymmetric scheme: the entity's identity and the id of its key pair.
 * Its static part is the table of this package's blanked strings.
 */
public final class AsymmetricRequestData extends FindEntryQuery {
    /** State of the string table, set by each user before reading it. */
    public static int decoderKey;
    private static AtomicInteger names;

    static final String identityKey = decode("");
    static final String entityIdKey = decode("");
    static final String encodingError = decode("");

    public final String identity;
    public final String entityId;

    public AsymmetricRequestData(MessageBuilderContext builder) throws MslEncodingException {
        super(NullableLongAdapter.ASYMMETRIC);
        try {
            this.identity = builder.getString(identityKey);
            this.entityId = builder.getString(entityIdKey);
        } catch (MslEncoderException e) {
            // Either missing key surfaces as one encoding error carrying the message object, never
            // as a partly filled instance.
            throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, ErrorMessages.join(encodingError, builder), e);
        }
    }

    // The strings are blanked: each gets a distinct placeholder, nothing is decoded.
    public static String decode(String encoded) {
        // names has no initializer, so it is created here on first call; this lets the static key
        // fields call decode while the class is still initializing.
        if (names == null) names = new AtomicInteger();
        // Non-blank input comes back unchanged; only blank input draws the next numbered
        // placeholder, so two blank fields never share a name.
        return encoded.isEmpty() ? "h" + names.incrementAndGet() : encoded;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    @Override
    public MessageBuilderContext encode(MessageFactory messageFactory, MessageRecipient messageRecipient) {
        MessageBuilderContext encoded = messageFactory.createContext();
        // put takes the value first and the key second.
        encoded.put(identity, identityKey);
        encoded.put(entityId, entityIdKey);
        return encoded;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof AsymmetricRequestData)) return false;
        AsymmetricRequestData that = (AsymmetricRequestData) obj;
        // super.equals checks the scheme by reference; identity and entity id must then match
        // exactly.
        return super.equals(obj) && identity.equals(that.identity) && entityId.equals(that.entityId);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ identity.hashCode() ^ entityId.hashCode();
    }
}
