/*
 * Matches the code against StatusCode names, ignoring case. A null code, or one that matches no
 * name, leaves UNMATCHED_TOKEN_ERROR.
 */
package authstatus;

import app.network.MessageStatus;

import com.netflix.mediaclient.StatusCode;

/** Turns the error an auth check answers with into a status: the code's name picks the status code. */
public final class AuthStatusMapper {
  private AuthStatusMapper() {
  }

  public static MessageStatus toStatus(String code, String description) {
    StatusCode statusCode = StatusCode.UNMATCHED_TOKEN_ERROR;
    if (code != null) {
      // For example, "unmatched_token_error" picks UNMATCHED_TOKEN_ERROR. The first match ends the
      // scan, and the description becomes the message even when it is null.
      for (StatusCode candidate : StatusCode.values()) {
        if (candidate.name().equalsIgnoreCase(code)) {
          statusCode = candidate;
          break;
        }
      }
    }
    MessageStatus status = new MessageStatus(statusCode);
    status.message = description;
    return status;
  }
}
