/*
 * Holds an immutable code and description pair; both are set once in the constructor and only read
 * afterwards.
 */
package app.status;

/** The error part of an auth check's answer: its code and description. */
public final class AuthError {
  private final String code;
  private final String description;

  public AuthError(String code, String description) {
    this.code = code;
    this.description = description;
  }

  public String getCode() {
    return code;
  }

  public String getDescription() {
    return description;
  }
}
