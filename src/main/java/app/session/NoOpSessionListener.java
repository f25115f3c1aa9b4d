/*
 * Implements SessionObserver and adds no members of its own.
 */
package app.session;

public final class NoOpSessionListener implements SessionObserver {
}
