package app.background

/** This package's strings, through its decoder. */
fun decodeString(s: String): String = StringDecoder.decodeString(s)
