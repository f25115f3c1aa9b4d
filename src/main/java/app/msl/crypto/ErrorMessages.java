/*
 * join appends the subject's string form with no separator, so a null subject adds the text null;
 * format only calls join.
 */
package app.msl.crypto;

/** Builds the details of an error from its blanked text and the object it concerns. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String join(String message, Object subject) {
        return message + subject;
    }

    public static String format(String message, Object subject) {
        return join(message, subject);
    }
}
