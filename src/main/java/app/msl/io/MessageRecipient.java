package app.msl.io;

/** The format a message object is encoded in for its recipient. */
public interface MessageRecipient {
}
