package app.adapters

import app.graphql.adapters.StringReader2
import app.graphql.types.ScalarString
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScalarStringAdapter : Adapter<ScalarString> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScalarString {
        val string = StringReader2.read(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode(""))
        return ScalarString.fromString(string)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScalarString) {
        writer.value(value.value)
    }
}
