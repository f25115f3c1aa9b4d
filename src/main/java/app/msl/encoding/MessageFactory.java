/*
 * One method, createContext, returning an encoding-package MessageBuilderContext.
 */
package app.msl.encoding;

/** Makes message objects, under the name the handshake data uses. */
public interface MessageFactory {
    MessageBuilderContext createContext();
}
