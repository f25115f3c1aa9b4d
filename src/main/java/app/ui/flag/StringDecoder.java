/*
 * Returns every string it is given unchanged, null included, and the class can never be
 * instantiated.
 */
package app.ui.flag;

// The decoder of this package's blanked string constants. The constants are blank, so there is
// nothing to recover: each is handed back as it is.
final class StringDecoder {
  private StringDecoder() {
  }

  static String decode(String encoded) {
    return encoded;
  }
}
