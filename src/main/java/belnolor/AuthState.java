/*
 * Process-wide static cache: a nullable timestamp plus a flag that starts false.
 */
package belnolor;

public abstract class AuthState {
  public static Long cachedTimestamp;
  public static boolean isCached = false;
}
