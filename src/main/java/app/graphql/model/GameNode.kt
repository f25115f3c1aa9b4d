/*
 * Holds a required type name plus two optional parts, a GameEntry and a FragmentDataWrapper, with
 * field-wise equality and a hash that counts each missing part as 0. Its text form interleaves the
 * three values with decoded separators that the companion init loads.
 */
package app.graphql.model

class GameNode(
	val typename: String,
	val onGame: GameEntry?,
	val subGameInfo: FragmentDataWrapper?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GameNode) return false
		if (typename != other.typename) return false
		if (onGame != other.onGame) return false
		if (subGameInfo != other.subGameInfo) return false
		return true
	}

	/**
	 * For example, with both parts null the steps give h, 31h and then 961h, where h is the hash
	 * of typename.
	 */
	override fun hashCode(): Int {
		var result = typename.hashCode()
		result = 31 * result + (onGame?.hashCode() ?: 0)
		result = 31 * result + (subGameInfo?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return StringBuilder(toStringPrefix).append(typename).append(toStringAfterOnGame
				
				).append(onGame).append(toStringAfterSubGameInfo).append(subGameInfo).append(')')
				.toString()
	}
	companion object {
		lateinit var typenameMessage: String
		private lateinit var toStringPrefix: String

		private lateinit var toStringAfterOnGame: String

		private lateinit var toStringAfterSubGameInfo: String

		init {
			initStrings(false)
		}

		fun initStrings(compress: Boolean) {
			if (compress) initStrings(false)
			toStringPrefix = StringDecoder.decode("")
			typenameMessage = StringDecoder.decode("")
			toStringAfterOnGame = StringDecoder.decode("")
			toStringAfterSubGameInfo = StringDecoder.decode("")
		}
	}
}
