/*
 * Holds the data of a GraphQL fragment: a required name plus optional summary, detail, tags and
 * owner. toString joins them behind labels decoded when the companion first loads.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Fragment

data class ItemSummary(val name: String, val summary: String?, val detail: String?, val tags: List<*>?, val owner: PhotoInfo?) : Fragment.Data {
	companion object {
		private lateinit var summaryLabel: String
		private lateinit var detailLabel: String
		private lateinit var tagsLabel: String
		private lateinit var ownerLabel: String
		private lateinit var nameNullMessage: String
		private lateinit var titlePrefix: String

		init {
			initStrings(false)
		}

		// Decodes the strings used by the null check and toString
		@JvmStatic
		fun initStrings(reInit: Boolean) {
			if (reInit) initStrings(false)
			titlePrefix = TextDecoder.decode("")
			tagsLabel = TextDecoder.decode("")
			detailLabel = TextDecoder.decode("")
			nameNullMessage = TextDecoder.decode("")
			ownerLabel = TextDecoder.decode("")
			summaryLabel = TextDecoder.decode("")
		}
	}

	override fun toString(): String {
		// Each nullable field prints as null when absent, and tags rely on their elements' own
		// toString since the list's element type is unconstrained.
		return StringBuilder(titlePrefix).append(name)
				.append(summaryLabel).append(summary)
				.append(detailLabel).append(detail)
				.append(tagsLabel).append(tags)
				.append(ownerLabel).append(owner).append(')').toString()
	}
}
