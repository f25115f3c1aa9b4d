package app.msl.core;

/** The authentication store a context builder may be given. */
public interface AuthStore {
}
