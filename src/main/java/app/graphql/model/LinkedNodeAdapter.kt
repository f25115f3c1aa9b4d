/*
 * Reads BasicImageRef by first pulling out its type name, then handing the same JSON object to
 * NamePairAdapter to fill the nested part. Writing mirrors this by emitting the type name field
 * and then the nested adapter's fields.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LinkedNodeAdapter : Adapter<BasicImageRef> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicImageRef {
		var typename: String? = null
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// A missing type name fails here with IllegalStateException, before the nested adapter is
		// ever invoked.
		if (typename == null) {
			throw IllegalStateException(TextDecoder.decode(""))
		}
		// Rewind so the fragment adapter reads the same object from its start
		reader.rewind()
		return BasicImageRef(
				__typename = typename,
				basicImage = NamePairAdapter.fromJson(reader, customScalarAdapters)
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicImageRef) {
		writer.name(TextDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		NamePairAdapter.toJson(writer, customScalarAdapters, value.basicImage)
	}

	private val NAMES = listOf(TextDecoder.decode(""))
}
