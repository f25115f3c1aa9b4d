package app.msl.crypto;

/** The cache of keys an MSL context keeps. */
public interface KeyCache {
}
