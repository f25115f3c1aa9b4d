/*
 * Joins three MessageFactory interfaces and narrows their createObject, createContext and
 * parseObject to return MessageBuilderContext, so one implementation serves all three.
 */
package storage;

import com.netflix.msl.io.MslEncoderException;

import encoding.MessageBuilderContext;

/** The message-object factory of an MSL context, under each of the names its callers use. */
public interface Storage extends app.msl.io.MessageFactory, encoding.MessageFactory, app.msl.encoding.MessageFactory {
    @Override
    MessageBuilderContext createObject();

    @Override
    MessageBuilderContext createContext();

    @Override
    MessageBuilderContext parseObject(byte[] encoded) throws MslEncoderException;
}
