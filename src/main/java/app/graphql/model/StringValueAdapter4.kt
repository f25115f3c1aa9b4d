/*
 * Converts TitleData to and from a JSON object with one required string field. Reading keeps the
 * last value read for that field and ends when selectName returns anything but 0; writing emits
 * the name and the title.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter4 : Adapter<TitleData> {
	private val fieldNames = listOf(StringDecoder.decode(""))
	const val bufferSize = 8
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitleData {
		var string: String? = null
		loop@while (true) {
			when (reader.selectName(fieldNames)) {
				0 -> string = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}

		return TitleData(
			title = string!!
		)
	}

	fun writeStringValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitleData) {
		writer.name(StringDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.title)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitleData) {
		writeStringValue(writer, customScalarAdapters, value)
	}
}
