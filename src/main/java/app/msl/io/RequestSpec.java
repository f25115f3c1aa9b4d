package app.msl.io;

/** The request a message answers; none (null) for a message that opens an exchange. */
public interface RequestSpec {
}
