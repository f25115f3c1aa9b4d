/*
 * Creates empty message objects, parses encoded bytes into them and encodes them for a recipient;
 * EntityAuthData uses encode for toBytes and the context's factory for parsing nested data.
 */
package encoding;

import com.netflix.msl.io.MslEncoderException;

/** Makes, encodes and parses message objects. */
public interface MessageFactory {
    MessageBuilderContext createObject();

    MessageBuilderContext parseObject(byte[] encoded) throws MslEncoderException;

    byte[] encode(app.msl.io.MessageBuilderContext object, MessageRecipient recipient) throws MslEncoderException;
}
