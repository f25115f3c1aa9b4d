/*
 * Fragment data holding a required title and optional metadata, caption, summary, link and
 * tracking extras, compared field by field. The companion init fills the decoded separators that
 * toString places between the fields, along with the public titleMessage, before any instance
 * method can read them.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

class GameInfoData(
	val metadata: Any?,
	val title: String,
	val caption: String?,
	val summary: String?,
	val link: String?,
	val extras: PageTrackingData?
) : Fragment.Data {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GameInfoData) return false
		if (metadata != other.metadata) return false
		if (title != other.title) return false
		if (caption != other.caption) return false
		if (summary != other.summary) return false
		if (link != other.link) return false
		if (extras != other.extras) return false
		return true
	}

	/**
	 * Combines the fields in declaration order with multiplier 31, and each null field adds 0. For
	 * example, with every optional field null and a title whose hash is h, the steps give h, 31h,
	 * 961h, 29791h and finally h times 31 to the fourth power, wrapping on Int overflow.
	 */
	override fun hashCode(): Int {
		var result = metadata?.hashCode() ?: 0
		result = 31 * result + (title.hashCode())
		result = 31 * result + (caption?.hashCode() ?: 0)
		result = 31 * result + (summary?.hashCode() ?: 0)
		result = 31 * result + (link?.hashCode() ?: 0)
		result = 31 * result + (extras?.hashCode() ?: 0)
		return result
	}

	/**
	 * Output order is header, metadata, title, caption, summary, link and extras, each value
	 * preceded by its decoded separator, then a closing parenthesis; null fields print as null.
	 */
	override fun toString(): String {
		return StringBuilder(toStringHeader).append(metadata).append(
			toStringAfterMetadata
		).append(title).append(toStringAfterTitle).append(caption
				
				).append(toStringAfterCaption).append(summary).append(
			toStringAfterSummary
		).append(link).append(toStringAfterLink).append(
			extras
		).append(')').toString()
	}

	companion object {
		lateinit var titleMessage: String
		private lateinit var toStringHeader: String
		private lateinit var toStringAfterTitle: String
		private lateinit var toStringAfterCaption: String
		private lateinit var toStringAfterSummary: String
		private lateinit var toStringAfterLink: String
		private lateinit var toStringAfterMetadata: String

		init {
			initStrings(false)
		}

		/**
		 * Assigns every separator and message; toString reads these fields, so they must be set
		 * before its first call, which the init block above ensures.
		 */
		fun initStrings(compress: Boolean) {
			if (compress) initStrings(false)
			toStringAfterCaption = StringDecoder.decode("")
			toStringAfterSummary = StringDecoder.decode("")
			toStringAfterLink = StringDecoder.decode("")
			toStringAfterMetadata = StringDecoder.decode("")
			toStringHeader = StringDecoder.decode("")
			toStringAfterTitle = StringDecoder.decode("")
			titleMessage = StringDecoder.decode("")
		}
	}
}
