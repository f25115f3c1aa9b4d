/*
 * Holds one nullable tagline with value equality; a null tagline hashes to 0 and prints as null
 * after the decoded prefix that the companion init sets when the class is initialized.
 */
package app.graphql.model

class Tagline(
	val tagline: String?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Tagline) return false
		if (tagline != other.tagline) return false
		return true
	}

	override fun hashCode(): Int = tagline?.hashCode() ?: 0
	override fun toString(): String {
		return StringBuilder(toStringPrefix).append(tagline).append(')').toString()
	}
	companion object {
		private lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		fun initStrings(compress: Boolean) {
			if (compress) initStrings(false)
			toStringPrefix = StringDecoder.decode("")
		}
	}
}
