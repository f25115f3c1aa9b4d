/*
 * Abstract TaskListener base with no members; subclasses must implement both callbacks.
 */
package app.network;

public abstract class AbstractTaskListener implements TaskListener {
}
