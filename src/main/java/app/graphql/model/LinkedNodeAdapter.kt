package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkedNodeAdapter : Adapter<LinkedNode2> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkedNode2 {
		var typename: String? = null
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		if (typename == null) {
			throw IllegalStateException(TextDecoder.decode(""))
		}
		// Rewind so the fragment adapter reads the same object from its start
		reader.rewind()
		return LinkedNode2(
				typename = typename,
				namePair = NamePairAdapter.fromJson(reader, customScalarAdapters)
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkedNode2) {
		writer.name(TextDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.typename)
		NamePairAdapter.toJson(writer, customScalarAdapters, value.namePair)
	}

	private val NAMES = listOf(TextDecoder.decode(""))
}
