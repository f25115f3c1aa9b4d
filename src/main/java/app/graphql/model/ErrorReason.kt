/*
 * Holds one nullable reason string with value equality; a null reason hashes to 0 and prints as
 * null after the decoded prefix that the companion init sets when the class is initialized.
 */
package app.graphql.model

class ErrorReason(
	val reason: String?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ErrorReason) return false
		if (reason != other.reason) return false
		return true
	}

	override fun hashCode(): Int = reason?.hashCode() ?: 0
	override fun toString(): String {
		return StringBuilder(toStringPrefix).append(reason).append(')').toString()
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
