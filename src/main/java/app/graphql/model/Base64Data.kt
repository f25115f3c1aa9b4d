/*
 * Wraps a single string in a value type whose equality and hash depend only on that string, with a
 * text form built from a decoded prefix.
 */
package app.graphql.model

class Base64Data(
	val base64Data: String
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Base64Data) return false
		if (base64Data != other.base64Data) return false
		return true
	}

	override fun hashCode(): Int = base64Data.hashCode()
	/**
	 * Produces the decoded prefix, the raw string and a closing parenthesis; the companion init
	 * block sets toStringPrefix when the class is initialized, so it is ready before any call
	 * here.
	 */
	override fun toString(): String {
		return StringBuilder(toStringPrefix).append(base64Data).append(')').toString()
	}
	companion object {
		lateinit var base64Message: String
		internal lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		fun initStrings(compress: Boolean) {
			if (compress) initStrings(false)
			base64Message = StringDecoder.decode("")
			toStringPrefix = StringDecoder.decode("")
		}
	}
}
