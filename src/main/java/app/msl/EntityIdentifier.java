/*
 * Reads a serial number from an encoded object, checks its range, and can write it back in the
 * same form. The constructor and toEnvelope use the same key, so an identifier that is written and
 * then read again keeps its serial number. The context argument is not read here.
 */
package app.msl;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.io.MslEncoderException;

import app.errors.BaseErrorCode;
import app.msl.context.MslContext;
import encoding.MessageBuilderContext;

/** The token a message is bound to, known by its serial number. */
public class EntityIdentifier implements app.msl.io.Encodable {
    static final String serialNumberKey = MslStrings.decode("");

    public final long serialNumber;

    public EntityIdentifier(MslContext ctx, MessageBuilderContext object) throws MslEncoderException, MslEncodingException {
        this.serialNumber = object.getLong(serialNumberKey);
        // Accepts 0 through 9007199254740992 inclusive. For example, -1 or 9007199254740993 throws
        // SERIAL_NUMBER_OUT_OF_RANGE with the object's text as the message.
        if (this.serialNumber < 0L || this.serialNumber > 9007199254740992L) {
            throw new MslEncodingException(BaseErrorCode.SERIAL_NUMBER_OUT_OF_RANGE, String.valueOf(object));
        }
    }

    public final long getSerialNumber() {
        return serialNumber;
    }

    /** Writes the token back as its constructor reads it. */
    @Override
    public app.msl.io.MessageBuilderContext toEnvelope(app.msl.io.MessageFactory factory, app.msl.io.MessageRecipient recipient) {
        app.msl.io.MessageBuilderContext object = factory.createObject();
        object.put(serialNumber, serialNumberKey);
        return object;
    }

    @Override
    public byte[] getEncoded(app.msl.io.MessageFactory factory, app.msl.io.MessageRecipient recipient) throws MslEncoderException {
        // The envelope is built anew on each call, then passed with the recipient to the factory
        // to be encoded; encoder failures propagate as MslEncoderException.
        return factory.encodeObject(toEnvelope(factory, recipient), recipient);
    }

    @Override
    public String toString() {
        return String.valueOf(serialNumber);
    }
}
