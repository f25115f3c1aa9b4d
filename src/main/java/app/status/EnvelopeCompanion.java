/*
 * Stateless: its constructor takes a marker argument and ignores it.
 */
package app.status;

/** The companion of {@link Envelope}; it holds nothing. */
final class EnvelopeCompanion {
  EnvelopeCompanion(Object marker) {
  }
}
