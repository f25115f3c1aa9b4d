/*
 * Pairs a required type name with a required UserFragmentData, so two items are equal only when
 * both the name and the fragment are equal. The companion init loads two decoded toString pieces
 * and two public messages.
 */
package app.graphql.model

class PinotButtonItem(
	val typename: String,
	val pinotButton: UserFragmentData
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PinotButtonItem) return false
		if (typename != other.typename) return false
		if (pinotButton != other.pinotButton) return false
		return true
	}

	/**
	 * With a typename hash of a and a fragment hash of b, the result is 31a + b, wrapping on Int
	 * overflow.
	 */
	override fun hashCode(): Int {
		var result = typename.hashCode()
		result = 31 * result + (pinotButton.hashCode())
		return result
	}

	override fun toString(): String {
		return StringBuilder(toStringPrefix).append(typename).append(toStringSeparator).append(pinotButton
				
				).append(')').toString()
	}

	companion object {
		lateinit var typenameMessage: String
		lateinit var pinotButtonMessage: String
		private lateinit var toStringPrefix: String

		private lateinit var toStringSeparator: String
		init {
			initStrings(false)
		}
		fun initStrings(compress: Boolean) {
			if (compress) initStrings(false)
			toStringPrefix = StringDecoder.decode("")
			pinotButtonMessage = StringDecoder.decode("")
			toStringSeparator = StringDecoder.decode("")
			typenameMessage = StringDecoder.decode("")
		}
	}
}
