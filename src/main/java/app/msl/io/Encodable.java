/*
 * Two forms of one encoding: toEnvelope builds the message object and getEncoded gives its bytes.
 * JsonCodec calls toEnvelope when it meets an Encodable value.
 */
package app.msl.io;

import com.netflix.msl.io.MslEncoderException;

/** Something that encodes itself as a message object for a recipient. */
public interface Encodable {
    MessageBuilderContext toEnvelope(MessageFactory factory, MessageRecipient recipient) throws MslEncoderException;

    byte[] getEncoded(MessageFactory factory, MessageRecipient recipient) throws MslEncoderException;
}
