/*
 * Builds an OnGame from one JSON object that several fragments share. fromJson reads the required
 * id string first. It then rewinds before each of six fragment adapters, so every one parses the
 * full object on its own. The fragment results are passed to the OnGame constructor in the order
 * they were read. writeValue writes id and then calls each fragment's writer in turn on the same
 * writer, without opening a new object.
 */
package app.graphql.adapters

import app.graphql.model.CompositeAdapter
import app.graphql.model.IntObjectAdapter
import app.graphql.model.ObjectWrapperAdapter3
import app.graphql.model.PagedItemAdapter
import app.graphql.model.ResultAdapter
import app.graphql.model.SectionDataAdapter2
import app.graphql.model2.OnGame
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecordAdapter : Adapter<OnGame> {
    private val FIELD_NAMES = listOf(StringAndObjectAdapter.decodeString(""))
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnGame {
        var id: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id fails here with an IllegalStateException, before any fragment is parsed.
        if (id == null) {
            error(StringAndObjectAdapter.decodeString("").toString())
        }
        // Each fragment is read from the same object, so rewind before each one
        reader.rewind()
        val movieDetails = SectionDataAdapter2.fromJson(reader, customScalarAdapters)
        // Without a rewind between fragments, each adapter would start where the previous one
        // stopped and miss fields it needs.
        reader.rewind()
        val itemData = ResultAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val indexedFragment = CompositeAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val gameSummary = IntObjectAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val countedItem = PagedItemAdapter.fromJson(reader, customScalarAdapters)
        reader.rewind()
        val movieHolder = ObjectWrapperAdapter3.fromJson(reader, customScalarAdapters)
        // Arguments are positional, so any change to the fragment list here has to follow the
        // OnGame constructor's parameter order.
        return OnGame(id, movieDetails, itemData, indexedFragment, gameSummary, countedItem, movieHolder)
    }

    override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: OnGame) =
        writeValue(writer, adapters, value)

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnGame) {
        // Each fragment writer runs after id, in the same order the fragments were read.
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        SectionDataAdapter2.writeSection(writer, customScalarAdapters, value.movieDetails)
        ResultAdapter.write(writer, customScalarAdapters, value.itemData)
        CompositeAdapter.write(writer, customScalarAdapters, value.indexedFragment)
        IntObjectAdapter.writeValue(writer, customScalarAdapters, value.gameSummary)
        PagedItemAdapter.writeValue(writer, customScalarAdapters, value.countedItem)
        ObjectWrapperAdapter3.writeValue(writer, customScalarAdapters, value.movieHolder)
    }
}
