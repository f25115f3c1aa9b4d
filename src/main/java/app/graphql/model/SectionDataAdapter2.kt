/*
 * Maps MovieDetails to and from a JSON object of twelve optional fields. These are plain strings
 * and an int, a wrapped scalar read through WrappedStringScalarAdapter, nested objects each
 * handled by its own adapter, and lists of strings or objects. fromJson keeps one local per field
 * and fills it when selectName returns that field's index. Once no index in range comes back, it
 * hands all twelve locals to MovieDetails. The locals and the constructor parameters have
 * different names, so the named arguments decide which value goes where. toJson, through
 * writeSection, writes the same fields in index order.
 */
package app.graphql.model

import app.adapters.WrappedStringScalarAdapter
import app.graphql.types.EnumHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SectionDataAdapter2 : Adapter<MovieDetails> {
    var guardCounter: Int = 6016

    /**
     * The positions 0 to 11 of these names match the when branches in fromJson and the write order
     * in writeSection, so adding a field means extending all three together.
     */
    private val FIELD_NAMES: List<String> = listOf(
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode("")
    )

    const val DEPTH_LIMIT: Int = 8

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MovieDetails {
        var category: TextEvidence? = null
        var status: EnumHolder? = null
        var title: String? = null
        var tags: List<*>? = null
        var description: String? = null
        var rating: Int? = null
        var image: Tagline? = null
        var cover: Caption? = null
        var details: GamePlayConfig? = null
        var genres: List<*>? = null
        var cast: List<*>? = null
        var crew: List<*>? = null
        while (true) {
            when (reader.selectName(SectionDataAdapter2.FIELD_NAMES)) {
                // Every branch wraps its adapter in nullable(), so an explicit JSON null gives
                // null. A field that never appears also stays null, so MovieDetails receives null
                // for each missing member.
                0 -> category = OptionalNamesAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as TextEvidence?
                1 -> status = WrappedStringScalarAdapter.nullable().fromJson(reader, customScalarAdapters) as EnumHolder?
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The lists are held as List<*> here and cast back to concrete element types in
                // writeSection before writing.
                3 -> tags = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters) as List<*>?
                4 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                6 -> {
                    image = NullableValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as Tagline?
                    // Never taken while guardCounter keeps its initial value (6016 == 0x1780)
                    if (SectionDataAdapter2.guardCounter xor 0x1780 != 0) {
                        var mod: Int
                        do {
                            mod = SectionDataAdapter2.guardCounter
                        } while (mod + 182 != 81)
                        while (true) {
                            SectionDataAdapter2.guardCounter += mod
                        }
                    }
                }
                // In branches 7 to 11, only crew (index 11) puts nullable() inside list(), so the
                // individual crew entries may be null as well as the list itself.
                7 -> cover = StringWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as Caption?
                8 -> details = ResultPageAdapter.obj().nullable().fromJson(reader, customScalarAdapters) as GamePlayConfig?
                9 -> genres = StringPairAdapter4.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<*>?
                10 -> cast = NullableNamePairAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters) as List<*>?
                11 -> crew = ContainerAdapter3.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters) as List<*>?
                else -> return MovieDetails(
                    lineUp = category,
                    sortKey = status,
                    text = title,
                    members = tags,
                    content = description,
                    formValue = rating,
                    tagLine = image,
                    poster = cover,
                    plan = details,
                    topics = genres,
                    directors = cast,
                    writers = crew
                )
            }
        }
    }

    fun writeSection(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovieDetails) {
        // Names are decoded on every call, so each writer.name must stay paired with the adapter
        // that handles the same index in FIELD_NAMES.
        writer.name(DetailAdapter.decode(""))
        OptionalNamesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.lineUp)
        writer.name(DetailAdapter.decode(""))
        WrappedStringScalarAdapter.nullable().toJson(writer, customScalarAdapters, value.sortKey)
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
        writer.name(DetailAdapter.decode(""))
        // members arrives as List<*>, and the unchecked cast lets StringAdapter.list() write it;
        // an element that isn't a String fails with ClassCastException only when it is written.
        StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.members as List<String>?)
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
        writer.name(DetailAdapter.decode(""))
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.formValue)
        writer.name(DetailAdapter.decode(""))
        NullableValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.tagLine)
        writer.name(DetailAdapter.decode(""))
        StringWrapperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.poster)
        writer.name(DetailAdapter.decode(""))
        ResultPageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.plan)
        writer.name(DetailAdapter.decode(""))
        // This cast and the one for directors restore the element types that the matching fromJson
        // branches read through StringPairAdapter4 and NullableNamePairAdapter.
        StringPairAdapter4.obj().list().nullable().toJson(writer, customScalarAdapters, value.topics as List<KeyUrlPair2>?)
        writer.name(DetailAdapter.decode(""))
        NullableNamePairAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.directors as List<KeyUrlPair3>?)
        writer.name(DetailAdapter.decode(""))
        // Here nullable() wraps each GameCard inside the list as well as the list itself, as in
        // the crew branch, so a list of a card followed by null is written with a JSON null in its
        // second slot.
        ContainerAdapter3.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.writers as List<GameCard?>?)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MovieDetails) {
        writeSection(writer, customScalarAdapters, value)
    }
}
