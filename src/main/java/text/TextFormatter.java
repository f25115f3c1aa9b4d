/*
 * The private constructor keeps the class static-only. For example, a builder holding "Row(rank="
 * with 3 and ')' returns "Row(rank=3)".
 */
package text;

/** Closes a model's toString: appends the number and the closing character to the builder and returns its text. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String appendInt(StringBuilder builder, int value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
