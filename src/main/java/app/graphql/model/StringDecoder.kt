/*
 * Gathers identity decode functions under several names, along with helpers that build toString
 * text. Every decode here returns its argument unchanged. The joiners append a value and a closing
 * character to a builder and return the builder's whole text.
 */
package app.graphql.model

// Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
object StringDecoder {
    fun decode(encoded: String): String = encoded

    fun decodeString(encoded: String): String = encoded

    // toString() of the data classes: the prefix, the value, then the closing character.
    fun appendChar(builder: StringBuilder, value: Any?, end: Char): String = builder.append(value).append(end).toString()

    /**
     * Gives the same result as appendChar; for example, a builder holding "A(" with value 5 and
     * end ')' yields "A(5)".
     */
    fun finish(builder: StringBuilder, value: Any?, end: Char): String = appendChar(builder, value, end)
}

object StringDecoder2 {
    fun decode(encoded: String): String = encoded
}

object TextDecoder {
    fun decode(encoded: String): String = encoded
}

object k5_2 {
    fun lQZ(encoded: String): String = encoded
}

fun decode(encoded: String): String = encoded

fun decodeHtml(encoded: String): String = encoded

/**
 * The JvmName keeps this extension apart from the top-level decode(String), which would otherwise
 * compile to the same JVM name and parameter type.
 */
@JvmName("decodeReceiver")
fun String.decode(): String = decode(this)

// The data classes' toString(): the prefix, the value, then the closing character.
object TextJoiner {
    fun join(builder: StringBuilder, value: Any?, end: Char): String = StringDecoder.appendChar(builder, value, end)
}

// The list data classes' toString(): the prefix, the items, then the closing character.
object ItemJoiner {
    fun join(builder: StringBuilder, items: Any?, end: Char): String = StringDecoder.appendChar(builder, items, end)
}
