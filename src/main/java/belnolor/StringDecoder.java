/*
 * Returns each string unchanged; the class has no instances.
 */
package belnolor;

/** Blanked strings of this package stay blank: returns its input. */
final class StringDecoder {
  private StringDecoder() {
  }

  static String decode(String s) {
    return s;
  }
}
