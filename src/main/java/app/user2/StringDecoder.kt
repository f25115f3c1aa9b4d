package app.user2

/** Blanked strings of this package stay blank: returns its input. */
fun decodeString(s: String): String = s
