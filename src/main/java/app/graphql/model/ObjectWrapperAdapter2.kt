/*
 * Reads and writes WrapperData, a JSON object with one optional nested object field whose contents
 * TaggedValueAdapter handles. obj(true) buffers the nested object so the inner adapter can rewind
 * inside it, and nullable() maps a JSON null to a null inner value and back.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ObjectWrapperAdapter2 : Adapter<WrapperData> {
	private val fieldNames = listOf(StringDecoder.decode(""))
	const val bufferSize = 8
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WrapperData {
		var connectionNode: ConnectionNode? = null
		loop@while (true) {
			when (reader.selectName(fieldNames)) {
				// An absent field leaves inner null, which gives the same WrapperData as an
				// explicit JSON null.
				0 -> connectionNode = TaggedValueAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}

		return WrapperData(
			inner = connectionNode
		)
	}

	fun writeObjectWrapper(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrapperData) {
		writer.name(StringDecoder.decode(""))
		TaggedValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.inner)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrapperData) {
		writeObjectWrapper(writer, customScalarAdapters, value)
	}
}
