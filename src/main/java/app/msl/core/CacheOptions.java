package app.msl.core;

/** The options a message is built with: the session that builds it (readers cast it to {@link MslSessionBase}). */
public interface CacheOptions {
}
