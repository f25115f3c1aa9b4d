package app.keyexchange;

/** The server's answer to a key-exchange request, which a key-exchange factory turns into a crypto context. */
public abstract class FindEntryQuery {
}
