/*
 * Fragment data holding a required name plus an optional UnlockRecord avatar and an optional
 * HiddenState badge, with field-wise equality and a matching hash. toString prints header, name,
 * avatar and badge with decoded separators from the companion init, then a closing parenthesis.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class UserCardData(
	val name: String,
	val avatar: UnlockRecord?,
	val badge: HiddenState?
) : Fragment.Data {
	/**
	 * With avatar and badge both null the result is the hash of name times 961; equals compares
	 * the same three fields, so equal objects hash alike.
	 */
	override fun hashCode(): Int {
		var result = name.hashCode()
		result = 31 * result + (avatar?.hashCode() ?: 0)
		result = 31 * result + (badge?.hashCode() ?: 0)
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UserCardData) return false
		if (name != other.name) return false
		if (avatar != other.avatar) return false
		if (badge != other.badge) return false
		return true
	}

	override fun toString(): String {
		return StringBuilder(toStringHeader).append(name).append(toStringAfterName).append(
			avatar
		).append(toStringAfterAvatar).append(badge
				
				).append(')')
				
				.toString()
	}

	companion object {
		lateinit var nameMessage: String
		private lateinit var toStringHeader: String
		private lateinit var toStringAfterName: String
		private lateinit var toStringAfterAvatar: String

		init {
			initStrings(false)
		}

		fun initStrings(compress: Boolean) {
			if (compress) initStrings(false)
			toStringHeader = StringDecoder.decode("")
			toStringAfterName = StringDecoder.decode("")
			nameMessage = StringDecoder.decode("")
			toStringAfterAvatar = StringDecoder.decode("")
		}
	}
}
