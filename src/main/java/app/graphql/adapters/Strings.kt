/*
 * Provides one string decoder and several ways to reach it. Strings.decodeString returns its
 * argument unchanged, and every other function here forwards to it. The named values below are
 * each decoded once, when the Strings object is first initialized.
 */
package app.graphql.adapters

// Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
object Strings {
    /**
     * Identity: the argument comes back as the same reference, so this call cannot throw.
     */
    fun decodeString(encoded: String): String = encoded

    val s101: String = decodeString("")
    val s102: String = decodeString("")
    val s12: String = decodeString("")
    val s145: String = decodeString("")
    val s146: String = decodeString("")
    val s159: String = decodeString("")
    val s160: String = decodeString("")
    val s164: String = decodeString("")
    val s165: String = decodeString("")
    val s166: String = decodeString("")
    val s167: String = decodeString("")
    val s168: String = decodeString("")
    val s169: String = decodeString("")
    val s170: String = decodeString("")
    val s171: String = decodeString("")
    val s172: String = decodeString("")
    val s173: String = decodeString("")
    val s177: String = decodeString("")
    val s178: String = decodeString("")
    val s25: String = decodeString("")
    val s53: String = decodeString("")
    val s54: String = decodeString("")
    val s55: String = decodeString("")
    val s56: String = decodeString("")
    val s88: String = decodeString("")
    val s93: String = decodeString("")
    val s94: String = decodeString("")
    val under: String = decodeString("")
}

/**
 * Both this extension and the top-level decodeString(String) below would compile to a static
 * decodeString(String) in the same JVM class, and the separate JvmName keeps them apart.
 */
@JvmName("decodeReceiver")
fun String.decodeString(): String = Strings.decodeString(this)

/**
 * BkI, like the decode functions below, hands its argument to Strings.decodeString, so changing
 * that one function changes all of them.
 */
object h_2 {
    fun BkI(encoded: String): String = Strings.decodeString(encoded)
}

object EncodedStrings {
    fun decode(encoded: String): String = Strings.decodeString(encoded)
}

object StringDecoder {
    fun decode(encoded: String): String = Strings.decodeString(encoded)

    fun decodeString(encoded: String): String = Strings.decodeString(encoded)
}

fun decodeString(encoded: String): String = Strings.decodeString(encoded)
