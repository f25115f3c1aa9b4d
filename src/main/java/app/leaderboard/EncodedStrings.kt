/*
 * Internal visibility keeps decode callable only within this module.
 */
package app.leaderboard

// Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
internal object EncodedStrings {
  fun decode(encoded: String): String = encoded
}
