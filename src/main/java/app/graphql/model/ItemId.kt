/*
 * Wraps a single string identifier and renders it through StringDecoder.finish with a prefix
 * decoded when the companion first loads.
 */
package app.graphql.model

import app.graphql.model.StringDecoder

data class ItemId(val value: String) {
	companion object {
		private lateinit var toStringPrefix: String
		private lateinit var nullMessage: String

		/**
		 * Runs when the companion loads, so the prefix is set before toString reads it.
		 */
		init {
			initStrings(false)
		}

		// Decodes the strings used by the null check and toString
		@JvmStatic
		fun initStrings(reInit: Boolean) {
			if (reInit) initStrings(false)
			nullMessage = TextDecoder.decode("")
			toStringPrefix = TextDecoder.decode("")
		}
	}

	override fun toString(): String = StringDecoder.finish(StringBuilder(toStringPrefix), value, ')')
}
