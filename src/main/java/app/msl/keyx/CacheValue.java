package app.msl.keyx;

/** What a request of the message layer asks for, which decides how its message is built. */
public interface CacheValue {
}
