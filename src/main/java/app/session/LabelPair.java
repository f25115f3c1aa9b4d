/*
 * Immutable name and value pair whose toString renders both between an opening tag and a closing
 * tag, with a separator between them.
 */
package app.session;

public final class LabelPair {
  public final String name;

  public final String value;

  public LabelPair(final String name, final String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public final String toString() {
        String string;
        // The value comes before the name: with name "a" and value "b" the result is openTag, then
        // b, then separator, then a, then closeTag.
        final StringBuilder sb = new StringBuilder(LabelPair.openTag).append(this.value).append(
                LabelPair.separator);
        string = this.name;
        return sb.append(string).append(LabelPair.closeTag).toString();
    }

  static String separator;

  static String openTag;

  static String closeTag;

  static {
    LabelPair.initStrings(false);
  }

  public static void initStrings(final boolean ui) {
    if (ui) {
      LabelPair.initStrings(false);
    }
    LabelPair.separator = SessionTracker.decode("");
    LabelPair.openTag = SessionTracker.decode("");
    LabelPair.closeTag = SessionTracker.decode("");
  }
}
