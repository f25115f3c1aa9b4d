/*
 * Holds one page of a paged result: a total count, optional edges and cursor info. It prints them
 * with labels decoded when the companion first loads.
 */
package app.graphql.model

data class Connection(
		@get:JvmName("totalCount") val totalCount: Int,
		@get:JvmName("edges") val edges: List<PageEdge>?,
		@get:JvmName("pageInfo") val pageInfo: CursorPage
) {
	companion object {
		private lateinit var edgesLabel: String
		private lateinit var pageInfoLabel: String
		private lateinit var pageInfoNullMessage: String
		private lateinit var connectionPrefix: String

		init {
			initStrings(false)
		}

		// Decodes the strings used by the null check and toString
		@JvmStatic
		fun initStrings(reInit: Boolean) {
			if (reInit) initStrings(false)
			edgesLabel = TextDecoder.decode("")
			pageInfoLabel = TextDecoder.decode("")
			pageInfoNullMessage = TextDecoder.decode("")
			connectionPrefix = TextDecoder.decode("")
		}
	}

	/**
	 * With totalCount 3 and null edges, the text is the prefix, 3, the edges label, null, the page
	 * info label and value, then ')'.
	 */
	override fun toString() = StringBuilder(connectionPrefix).append(totalCount)
			.append(edgesLabel).append(edges)
			.append(pageInfoLabel).append(pageInfo).append(')').toString()
}
