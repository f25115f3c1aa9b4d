package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter2 : Adapter<StringValue3> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringValue3 {
		var typename: String? = null
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return StringValue3(typename = typename!!)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StringValue3) {
		writer.name(TextDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.typename)
	}

	private val NAMES = listOf(TextDecoder.decode(""))
}
