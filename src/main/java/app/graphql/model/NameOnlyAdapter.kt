/*
 * Maps a JSON object holding one string key to a TypenameHolder2 and back. fromJson keeps the last
 * value seen at index 0, and toJson writes that single name and value.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NameOnlyAdapter : Adapter<TypenameHolder2> {
    private val RESPONSE_NAMES: List<String> = listOf(decodeHtml(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TypenameHolder2 {
        var name: String? = null

        while(reader.selectName(RESPONSE_NAMES) == 0) {
            name = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        // name!! makes the key mandatory: an object without it raises a NullPointerException here.
        return TypenameHolder2(
            typename = name!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: TypenameHolder2,
    ) {
          writer.name(decodeHtml(""))
          StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }
}
