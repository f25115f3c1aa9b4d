/*
 * Base for encodable messages that carry a named identity and a body supplied by a subclass.
 * toEnvelope wraps the identity's name and the body under two keys. getEncoded serializes that
 * envelope once per recipient and hands back the stored bytes on later calls. Equality and hashing
 * use the identity alone, so subclasses add their own fields. The three key strings are filled
 * during class init through EntityType.decodeString.
 */
package messaging;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslUserAuthException;
import com.netflix.msl.io.MslEncoderException;

import app.errors.BaseErrorCode;
import app.msl.context.MslContext;

import app.msl.crypto.ErrorMessages;

import java.util.HashMap;

import app.msl.io.Encodable;
import app.msl.io.MessageBuilderContext;
import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

public abstract class CacheValue implements Encodable {

    /**
     * Maps each recipient to its encoded bytes. Lookups depend on the recipient's equals and
     * hashCode, and entries are never removed.
     */
    public final HashMap cache = new HashMap();

    public final EntityName identity;

    public CacheValue(EntityName identity) {
        this.identity = identity;
    }

    public final EntityName getIdentity() {
        return this.identity;
    }

    /**
     * Supplies the value stored under bodyKey. It is called from toEnvelope only when getEncoded
     * has nothing cached for the recipient.
     */
    public abstract MessageBuilderContext encodeBody(MessageFactory encoder, MessageRecipient recipient) throws MslEncoderException;

    @Override
    public final MessageBuilderContext toEnvelope(MessageFactory encoder, MessageRecipient recipient) throws MslEncoderException {
        final MessageBuilderContext ret = encoder.createObject();
        ret.put((Object) identity.name,  identityKey );
        ret.put(encodeBody(encoder, recipient),  bodyKey );
        return ret;
    }

    @Override
    public final byte[] getEncoded(MessageFactory encoder, MessageRecipient recipient) throws MslEncoderException {
        if (this.cache.containsKey(recipient)) {
            return (byte[]) this.cache.get(recipient);
        }
        // Runs only on the first request for a recipient. Later calls return this same array
        // object, so a change made by one caller is seen by the others.
        final byte[] ret = encoder.encodeObject(toEnvelope(encoder, recipient), recipient);
        cache.put(recipient, ret);
        return ret;
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = obj == this;
        if (!ret) {
            ret = obj instanceof CacheValue;
            if (ret) {
                CacheValue casted = (CacheValue) obj;
                ret = identity.equals(casted.identity);
            }
        }
        return ret;
    }

    @Override
    public int hashCode() {
        return identity.hashCode();
    }

    /**
     * Reads an identity name from the request and always ends in an exception. It throws
     * USERAUTH_SCHEME_UNSUPPORTED when the context resolves the name, USERAUTH_SCHEME_UNKNOWN when
     * it does not, and an encoding error when the name cannot be read.
     */
    public static void rejectUser(app.msl.encoding.MessageBuilderContext request, MslContext context) {
        try {
            try {
                String identity = request.getString(CacheValue.identityKey);
                EntityName user = (EntityName) context.getKeyByName(identity);
                if (user != null) {
                    // Called only for its effect; the returned value is discarded before the
                    // throw.
                    context.getKeyExchange(user);
                    throw new MslUserAuthException(BaseErrorCode.USERAUTH_SCHEME_UNSUPPORTED, user.name);
                } else {
                    throw new MslUserAuthException(BaseErrorCode.USERAUTH_SCHEME_UNKNOWN, identity);
                }
            } catch (final MslEncoderException e) {
                throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, ErrorMessages.format(errorKey, request), e);
            }
        } catch (Throwable t) {
            // Passes every exception, checked or not, on unchanged through sneakyThrow, so the
            // method needs no throws clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        CacheValue.initStrings(false);
    }

    /**
     * These three fields are declared after the static block with no initializer. An initializer
     * here would overwrite the values initStrings set during class init.
     */
    static String bodyKey;

    static String identityKey;

    static String errorKey;

    /**
     * With true, a nested call assigns the fields and they are then assigned again; either way all
     * three end up holding the decoded key strings.
     */
    public static void initStrings(boolean reinitialize) {
        if (reinitialize) {
            initStrings(false);
        }
        identityKey =  EntityType.decodeString("");
        errorKey =  EntityType.decodeString("");
        bodyKey = EntityType.decodeString("");

    }
}
