package app.session;

/**
 * Observes the player's session; implementations act on what they need.
 */
public interface SessionObserver {
}
