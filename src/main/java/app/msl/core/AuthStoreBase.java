package app.msl.core;

/** The base authentication store a context builder may be given. */
public interface AuthStoreBase {
}
