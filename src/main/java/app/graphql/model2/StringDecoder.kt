/*
 * Both objects hand back the string they are given, unchanged; StringLookup2 behaves exactly like
 * StringDecoder.
 */
package app.graphql.model2

// Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
object StringDecoder {
    fun decode(encoded: String): String = encoded
}

object StringLookup2 {
    fun decode(encoded: String): String = encoded
}
