package app.msl.response;

/** A message received from the server: an error message or one that carries a payload. */
public abstract class ResponseMessage {
}
