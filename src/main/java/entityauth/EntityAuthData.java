/*
 * Base of the entity-authentication data carried in a message: a scheme plus the scheme's own
 * object. create reads the scheme name, finds the factory the context has for it, and lets that
 * factory build the concrete subclass. toObject and toBytes write the same two entries back, and
 * subclasses only supply getAuthData.
 */
package entityauth;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.io.MslEncoderException;

import app.errors.BaseErrorCode;
import app.msl.context.MslContext;
import encoding.Encodable;
import encoding.MessageBuilderContext;
import encoding.MessageFactory;
import encoding.MessageRecipient;
import msl.ResponseWriter;
import tokens.FactoryKey;

/** How the sender of a message authenticates itself: a scheme and the scheme's own data. */
public abstract class EntityAuthData implements Encodable {
    /**
     * Both keys are shared by create and toObject, so reading and writing stay in step.
     */
    static final String schemeKey = ResponseWriter.decodeString("");
    static final String authDataKey = ResponseWriter.decodeString("");

    public final EntityAuthScheme scheme;

    protected EntityAuthData(EntityAuthScheme scheme) {
        this.scheme = scheme;
    }

    public final EntityAuthScheme getScheme() {
        return scheme;
    }

    /** The scheme's own data. */
    public abstract MessageBuilderContext getAuthData(MessageFactory factory, MessageRecipient recipient) throws MslEncoderException;

    /** Reads entity-authentication data with the factory that the context has for its scheme. */
    public static EntityAuthData create(MslContext ctx, MessageBuilderContext object) throws MslEncodingException, MslCryptoException, MslEntityAuthException {
        // Nested data that is stored as bytes is parsed with this factory.
        final MessageFactory factory = ctx.getStorage();
        // A missing scheme name is an encoding error, reported with the whole object's text.
        final String name = object.optString(schemeKey, null);
        if (name == null) {
            throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, String.valueOf(object));
        }
        final FactoryKey key = ctx.getFactoryByName(name);
        // A factory is looked up only for a key that is an EntityAuthScheme; a name that maps to
        // another kind of key, or to none, ends as factory not found.
        final EntityAuthFactory authFactory = (key instanceof EntityAuthScheme) ? ctx.getFactoryByKey(key) : null;
        if (authFactory == null) {
            throw new MslEntityAuthException(BaseErrorCode.ENTITY_AUTH_FACTORY_NOT_FOUND, name);
        }
        try {
            // getObject throws MslEncoderException when the data entry is missing or is neither an
            // object nor bytes; the catch below rewraps it as an encoding error.
            return authFactory.createData(ctx, object.getObject(authDataKey, factory));
        } catch (MslEncoderException e) {
            throw new MslEncodingException(BaseErrorCode.ENCODING_ERROR, String.valueOf(object), e);
        }
    }

    @Override
    public final MessageBuilderContext toObject(MessageFactory factory, MessageRecipient recipient) throws MslEncoderException {
        final MessageBuilderContext object = factory.createObject();
        object.put(scheme.getName(), schemeKey);
        object.put(getAuthData(factory, recipient), authDataKey);
        return object;
    }

    @Override
    public final byte[] toBytes(MessageFactory factory, MessageRecipient recipient) throws MslEncoderException {
        // Builds a fresh object on every call, so getAuthData runs again each time.
        return factory.encode(toObject(factory, recipient), recipient);
    }
}
