/*
 * Reads and writes a TitledRef made of a required title string and an optional nested object,
 * which TitledEdgeAdapter turns into a FragmentRef. fromJson dispatches on the index selectName
 * returns, 0 for the title and 1 for the nested object, and toJson writes them in that same order.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentRef
import app.graphql.model2.TitledRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.io.IOException

internal object TitledRefAdapter : Adapter<TitledRef> {
    private val RESPONSE_NAMES = listOf(
        StringAndObjectAdapter.decodeString(""),
        StringAndObjectAdapter.decodeString("")
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TitledRef {
        var title: String? = null
        var fragment: FragmentRef? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) has TitledEdgeAdapter read the nested object buffered, and nullable()
                // maps a JSON null to a null fragment. A missing field also leaves the fragment
                // null.
                1 -> fragment = TitledEdgeAdapter.obj(true).nullable().fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break
            }
        }

        // Only title is enforced: without it title!! throws NullPointerException, while fragment
        // may stay null.
        return TitledRef(title = title!!, fragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TitledRef) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(StringAndObjectAdapter.decodeString(""))
        // This uses the same wrapper chain as fromJson, so a null fragment is written as a JSON
        // null.
        TitledEdgeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.fragment)
    }
}
