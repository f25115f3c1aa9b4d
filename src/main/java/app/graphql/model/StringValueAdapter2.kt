/*
 * Reads and writes TypenameHolder3, whose only field is a type name string, inside an object whose
 * braces the caller handles.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter2 : Adapter<TypenameHolder3> {
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameHolder3 {
		var typename: String? = null
		while (true) {
			when (reader.selectName(NAMES)) {
				0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}
		// A missing type name leaves typename null, so !! throws NullPointerException instead of
		// building a holder.
		return TypenameHolder3(typename = typename!!)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameHolder3) {
		writer.name(TextDecoder.decode(""))
		StringAdapter.toJson(writer, customScalarAdapters, value.typename)
	}

	private val NAMES = listOf(TextDecoder.decode(""))
}
