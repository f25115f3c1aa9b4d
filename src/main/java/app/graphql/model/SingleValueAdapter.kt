/*
 * Converts TypenameHolder to and from JSON as one required string field, read by a selectName loop
 * and written as a single name and value pair inside an object the caller has opened.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SingleValueAdapter : Adapter<TypenameHolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameHolder {
        var typename: String? = null
        while(true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the field never appeared, typename is still null and !! throws NullPointerException
        // instead of building a holder.
        return TypenameHolder(typename!!)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameHolder) {
        writer.name(StringDecoder.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TypenameHolder) {
        writeValue(writer, customScalarAdapters, value)
    }

    private val FIELD_NAMES: List<String> = listOf(StringDecoder.decode("")
    )

    const val SIZE: Int = 8
}
