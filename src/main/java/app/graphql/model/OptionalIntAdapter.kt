/*
 * Converts RuntimeSeconds to and from a JSON object holding one nullable integer field. Reading
 * leaves runtimeSec null when the field is missing or null and stops once selectName returns
 * anything but 0. Writing always emits the field name, with JSON null when there is no value.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalIntAdapter : Adapter<RuntimeSeconds> {
	private val fieldNames = listOf(StringDecoder.decode(""))
	const val bufferSize = 8
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RuntimeSeconds {
		var runtimeSec: Int? = null
		loop@while (true) {
			when (reader.selectName(fieldNames)) {
				0 -> runtimeSec = NullableIntAdapter.fromJson(reader, customScalarAdapters)
				else -> break@loop
			}
		}

		return RuntimeSeconds(
			runtimeSec = runtimeSec
		)
	}

	fun writeOptionalInt(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RuntimeSeconds) {
		writer.name(StringDecoder.decode(""))
		NullableIntAdapter.toJson(writer, customScalarAdapters, value.runtimeSec)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RuntimeSeconds) {
		writeOptionalInt(writer, customScalarAdapters, value)
	}
}
