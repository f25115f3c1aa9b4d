/*
 * Converts between JSON and NamedItemData. Two required strings are read as id and name and stored
 * as id and title, plus an optional nested details object handled by its own adapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TaggedRecordAdapter : Adapter<NamedItemData> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedItemData {
		var id: String? = null
		var name: String? = null
		var details: PinotSectionHolder? = null
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
				1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
				// obj(true) buffers the nested object before decoding, which lets an inner adapter
				// that rewinds re-read it, and nullable() maps JSON null to null details.
				2 -> details = PinotSectionHolderAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// The field matched at index 1 fills title, and a missing id or name throws
		// NullPointerException through !!.
		return NamedItemData(id = id!!, title = name!!, details = details)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedItemData) {
		writer.name(TextDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.id)
		writer.name(TextDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.title)
		writer.name(TextDecoder.decode(""))
		PinotSectionHolderAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.details)
	}

	private val NAMES = listOf(TextDecoder.decode(""), TextDecoder.decode(""), TextDecoder.decode(""))
}
