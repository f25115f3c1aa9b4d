package encoding;

/** The format a message object is encoded in for its recipient (the same thing as {@link app.msl.io.MessageRecipient}). */
public interface MessageRecipient extends app.msl.encoding.MessageRecipient {
}
