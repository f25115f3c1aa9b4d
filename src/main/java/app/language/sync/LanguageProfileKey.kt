/*
 * Data class that pairs a language setting with a profile GUID; equality and hashing use both
 * fields, and toString writes both between fixed decoded text and a closing parenthesis.
 */
package app.language.sync

data class LanguageProfileKey(
    val languageSetTo: String,
    val profileGuid: String,
) {

    override fun toString(): String =
        StringBuilder(toStringPrefix).append(languageSetTo).append(toStringSuffix)
            .append(profileGuid)
            .append(')')
            .toString()

    private companion object {
        val toStringPrefix: String = StringDecoder.decode("")
        val toStringSuffix: String = StringDecoder.decode("")
    }
}
