/*
 * Reads and writes EntriesResponseData, which wraps one optional page object stored under a single
 * response name and parsed by TypedFragmentAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql.model2.EntriesPageData
import app.graphql.model2.EntriesResponseData

object OptionalNodeAdapter : Adapter<EntriesResponseData> {

    private val RESPONSE_NAMES = listOf(h_2.BkI(""))

    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): EntriesResponseData {
        var entriesPage: EntriesPageData? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                // The wrapping buffers the page object for TypedFragmentAdapter, and a JSON null
                // produces null instead of an error.
                0 -> entriesPage = TypedFragmentAdapter.obj(true).nullable().fromJson(reader,
                        customScalarAdapters)
                else -> break
            }
        }
        // entriesPage may be null here: if the name never appears in the object, the loop exits at
        // once and the wrapper holds null.
        return EntriesResponseData(entriesPage)
    }

    override fun toJson(writer: JsonWriter,
                        customScalarAdapters: CustomScalarAdapters,
                        value: EntriesResponseData) {
       writer.name(h_2.BkI(""))
       // The field name is always written; for a null page, nullable() emits JSON null in its
       // place.
       TypedFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.entriesPage)
    }
}
