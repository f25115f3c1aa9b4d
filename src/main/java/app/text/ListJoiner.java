/*
 * Appends to the given builder in place; for example, "Foo(x=" with 5 and ')' gives "Foo(x=5)".
 */
package app.text;

/**
 * Ends a description being built: appends a value and a closing character, and returns the text.
 */
public final class ListJoiner {

   private ListJoiner() {
   }

   public static String join(final StringBuilder builder, final Object value, final char end) {
      builder.append(value);
      builder.append(end);
      return builder.toString();
   }
}
