package app.network;

/**
 * What keeps track of the host's activities; handed to {@link TaskListener}s when the
 * SDK's screens are shown or hidden.
 */
public interface ActivityRegistry {
}
