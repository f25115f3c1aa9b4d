package app.msl.encoding;

/** The format a message object is encoded in, under the name the handshake data uses. */
public interface MessageRecipient extends app.msl.io.MessageRecipient {
}
