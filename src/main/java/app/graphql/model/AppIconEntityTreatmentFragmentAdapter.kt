/*
 * Converts ArticleFragmentData to and from JSON for the Apollo runtime. fromJson walks the
 * object's keys with selectName against four decoded field names, sending typename to
 * StringAdapter and author, media and stats to their own adapters, each wrapped as a nullable
 * object. toJson writes the same four fields back. Keys may arrive in any order, and a nested
 * field that never appears stays null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AppIconEntityTreatmentFragmentAdapter : Adapter<ArticleFragmentData> {
    const val ADAPTER_VERSION: Int = 8

    private val fieldNames: List<String> = listOf(
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode("")
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ArticleFragmentData {
        // Each variable stays null until its key is seen; only the typename is required.
        var _typename: String? = null
        var author: ArtworkHolder4? = null
        var media: NavigationTarget? = null
        var stats: GameEntityRef? = null
        while (true) {
            // selectName returns the index of the matching name in fieldNames; any other result
            // ends the loop.
            when(reader.selectName(fieldNames)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> author = OptionalDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) reads the nested object into a buffer before handing it to the inner
                // adapter, and nullable() maps a JSON null to null.
                2 -> media = ConditionalFragmentsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                3 -> stats = ConditionalItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // typename is read with !!, so JSON without that field throws NullPointerException here.
        return ArticleFragmentData(
            typename = _typename!!,
            author = author,
            media = media,
            stats = stats
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: ArticleFragmentData,
    ) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        writer.name(DetailAdapter.decode(""))
        OptionalDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.author)

        writer.name(DetailAdapter.decode(""))
        ConditionalFragmentsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
            value.media)

        writer.name(DetailAdapter.decode(""))
        ConditionalItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
            value.stats)
    }
}
