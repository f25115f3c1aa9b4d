/*
 * The gameplay-session agent implements this by returning its session id.
 */
package belnolor;

/** The gameplay session the auth check's events are logged under. */
public interface Strings {
  String getSessionId();
}
