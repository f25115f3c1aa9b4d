/*
 * Adds getObject for reading a nested object that may be stored already parsed or still as encoded
 * bytes.
 */
package encoding;

import com.netflix.msl.io.MslEncoderException;

/** A message object (see {@link app.msl.io.MessageBuilderContext}), as the message parsers read it. */
public class MessageBuilderContext extends app.msl.encoding.MessageBuilderContext {
    public MessageBuilderContext getObject(String key, MessageFactory factory) throws MslEncoderException {
        Object value = values.get(key);
        if (value instanceof MessageBuilderContext) return (MessageBuilderContext) value;
        // The parsed result is not stored back into values, so every call on a byte entry parses
        // again.
        if (value instanceof byte[]) return factory.parseObject((byte[]) value);
        // A missing key gives null, which matches neither branch, so absent and wrongly typed
        // values both throw.
        throw notFound(key, value);
    }
}
