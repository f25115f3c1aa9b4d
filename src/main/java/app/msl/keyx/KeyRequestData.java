package app.msl.keyx;

/** A request that asks the server for new session keys. */
public interface KeyRequestData extends CacheValue {
}
