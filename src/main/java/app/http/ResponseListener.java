package app.http;

/** Hears about a message's answer. */
public interface ResponseListener {
}
