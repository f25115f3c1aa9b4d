package app.graphql.adapters

import app.graphql.model2.Game
import app.graphql.model2.ListHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// ListHolder: nullable list of nullable objects
object ListWrapperAdapter2 : Adapter<ListHolder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListHolder {
        var list: List<Game?>? = null

        while (reader.selectName(FIELD_NAMES) == 0) {
            list = Adapters._nullable(Adapters._list_2(Adapters._nullable(Adapters._obj(
                GameAdapter, true)))).fromJson(reader, customScalarAdapters)
        }

        return ListHolder(
            list = list
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListHolder) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ListHolder) {
        writer.name("".decodeString())
        Adapters._nullable(Adapters._list_2(Adapters._nullable(Adapters._obj(
            GameAdapter, true)))).toJson(writer, customScalarAdapters,
            value.list)
    }

    private val FIELD_NAMES = listOf("".decodeString())
}
