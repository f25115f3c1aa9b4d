package app.msl.crypto;

/** The key cache an MSL context has when it is built without one. */
public class DefaultKeyCache implements KeyCache {
}
