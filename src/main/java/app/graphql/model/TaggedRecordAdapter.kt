package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TaggedRecordAdapter : Adapter<TaggedRecord> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaggedRecord {
		var id: String? = null
		var name: String? = null
		var details: SectionHolder? = null
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
				2 -> details = DetailAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		return TaggedRecord(id = id!!, name = name!!, details = details)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TaggedRecord) {
		writer.name(TextDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.id)
		writer.name(TextDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.name)
		writer.name(TextDecoder.decode(""))
		DetailAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)
	}

	private val NAMES = listOf(TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""))
}
