/*
 * Implemented by message parts that can be written either as a message object or as encoded bytes
 * for a given recipient, both made through the factory passed in.
 */
package encoding;

import com.netflix.msl.io.MslEncoderException;

/** Something that encodes itself as a message object for a recipient. */
public interface Encodable {
    byte[] toBytes(MessageFactory factory, MessageRecipient recipient) throws MslEncoderException;

    MessageBuilderContext toObject(MessageFactory factory, MessageRecipient recipient) throws MslEncoderException;
}
