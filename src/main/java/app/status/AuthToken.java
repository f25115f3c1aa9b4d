/*
 * Holds an immutable type and message pair, set once in the constructor and exposed through
 * getters.
 */
package app.status;

/** The game-limit part of an auth check's answer: its type and message. */
public final class AuthToken {
  private final String type;
  private final String message;

  public AuthToken(String type, String message) {
    this.type = type;
    this.message = message;
  }

  public String getType() {
    return type;
  }

  public String getMessage() {
    return message;
  }
}
