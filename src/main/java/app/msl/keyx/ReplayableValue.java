package app.msl.keyx;

/** A request whose message may be sent again as it is. */
public interface ReplayableValue extends CacheValue {
}
