/*
 * Forwards decryptString to TokenDecoder and exposes two mutable static ints as fields for Java
 * callers.
 */
package app.token

/** The string table of this package: its decoding is [TokenDecoder.decryptString]; counter and phase are its state. */
object StringDecoder {
    @JvmField
    var counter = 0

    @JvmField
    var phase = 0

    @JvmStatic
    fun decryptString(input: String): String = TokenDecoder.decryptString(input)
}
