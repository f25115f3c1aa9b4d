/*
 * Maps an object holding a required integer index and an optional nested Statistics object to
 * PagedItem and back.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PagedItemAdapter : Adapter<PagedItem> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PagedItem {
		var idx: Int? = null
		var item: Statistics? = null
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> idx = IntAdapter.fromJson(reader, customScalarAdapters)
				// obj() opens and closes the nested object around StatsAdapter, and nullable()
				// turns a JSON null into a null item instead of failing.
				1 -> item = StatsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// idx is required, so a missing one throws NullPointerException, while item stays null if
		// its field is absent.
		return PagedItem(idx = idx!!, item = item)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PagedItem) {
		writer.name(TextDecoder.decode(""))
		IntAdapter.toJson(writer, customScalarAdapters, value.idx)
		writer.name(TextDecoder.decode(""))
		StatsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.item)
	}

	private val NAMES = listOf(TextDecoder.decode(""), TextDecoder.decode(""))
}
