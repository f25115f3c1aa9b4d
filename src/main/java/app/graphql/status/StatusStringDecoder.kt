/*
 * decode returns its input as is, and seed is exposed to Java as a plain mutable static field.
 */
package app.graphql.status

// Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
object StatusStringDecoder {
    @JvmField
    var seed: Int = 0

    fun decode(encoded: String): String = encoded
}
