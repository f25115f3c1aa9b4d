/*
 * Implements Storage over a single JsonCodec. createContext delegates to createObject and encode
 * to encodeObject. Parsing always reads JSON through the codec, which is handed this factory.
 */
package app.msl.io;

import com.netflix.msl.io.MslEncoderException;

import storage.Storage;

/** Makes message objects and encodes them as JSON text, the one format it writes. */
public final class MslEncoderFactory implements Storage {
    public final JsonCodec json;

    public MslEncoderFactory(JsonCodec json) {
        this.json = json;
    }

    @Override
    public encoding.MessageBuilderContext createObject() {
        return new encoding.MessageBuilderContext();
    }

    @Override
    public encoding.MessageBuilderContext createContext() {
        return createObject();
    }

    @Override
    public encoding.MessageBuilderContext parseObject(byte[] encoded) throws MslEncoderException {
        return json.read(encoded, this);
    }

    @Override
    public byte[] encodeObject(MessageBuilderContext object, MessageRecipient recipient) throws MslEncoderException {
        // Only the very codec instance this factory holds is accepted as a recipient; any other
        // recipient, null included, fails with its text as the message.
        if (recipient != json) throw new MslEncoderException(String.valueOf(recipient));
        return json.write(object, this, recipient);
    }

    @Override
    public byte[] encode(MessageBuilderContext object, encoding.MessageRecipient recipient) throws MslEncoderException {
        return encodeObject(object, recipient);
    }
}
