/*
 * Reads and writes ArticleData as a six-field JSON object. fromJson loops on selectName against
 * RESPONSE_NAMES and sends each position either to a scalar adapter or to a nested adapter wrapped
 * with obj() and nullable(). It builds ArticleData once a position outside the six arrives. The
 * first two fields are required strings and the other four may be null. toJson writes the same six
 * fields in the same order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GameAdapter : com.apollographql.apollo3.api.Adapter<ArticleData> {
    /**
     * Six field names whose positions match TITLE through EDGES; selectName returns these
     * positions, so the list order and the constants must agree.
     */
    private val RESPONSE_NAMES: List<String>

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleData {

        var title: String? = null
        var summary: String? = null
        var note: String? = null
        var optionalIntLabel: TrackFeature? = null
        var conditionalItem2: SectionData? = null
        // Each local stays null until its field is read, so an absent optional field yields null
        // in the result.
        var detail: Connection? = null

        while(true){
            when (reader.selectName(RESPONSE_NAMES)) {
                TITLE -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                SUMMARY -> summary = StringAdapter.fromJson(reader, customScalarAdapters)
                BODY -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj() wraps the nested adapter so that it reads a JSON object, and nullable()
                // lets a JSON null come back as null.
                PREVIEW -> optionalIntLabel = IntLabelAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) asks for the buffered form of the object adapter, unlike the
                // unbuffered obj() used for the other nested fields.
                IMAGE -> conditionalItem2 = ConditionalItemAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
                EDGES -> detail = DetailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> {
                    // title and summary are asserted with !!, so a response missing either one
                    // throws NullPointerException here.
                    return ArticleData(
                        title!!,
                        summary!!,
                        note,
                        optionalIntLabel,
                        conditionalItem2,
                        detail
                    )
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleData) {
        writer.name(DetailAdapter.decode(""))
        // One StringAdapter reference serves both required string fields.
        var typeAdapter: Adapter<String> = StringAdapter
        typeAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name(DetailAdapter.decode(""))
        typeAdapter.toJson(writer, customScalarAdapters, value.summary)
        writer.name(DetailAdapter.decode(""))
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
        writer.name(DetailAdapter.decode(""))
        // The three nested values are written with the same wrapped adapters that fromJson uses to
        // read them.
        IntLabelAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.author)
        writer.name(DetailAdapter.decode(""))
        ConditionalItemAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.media)
        writer.name(DetailAdapter.decode(""))
        DetailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.stats)
    }

    /**
     * Positions into RESPONSE_NAMES. BODY feeds note, PREVIEW the TrackFeature, IMAGE the
     * SectionData and EDGES the Connection.
     */
    private const val TITLE = 0

    private const val SUMMARY : Int = 1

    private const val BODY = 2

    private const val PREVIEW = 3

    private const val IMAGE: Int = 4

    private const val EDGES: Int = 5

    const val VERSION_CODE: Int = 8

    init {
        RESPONSE_NAMES = listOf(
            DetailAdapter.decode(""),
            DetailAdapter.decode(""),
            DetailAdapter.decode(""),
            DetailAdapter.decode(""),
            DetailAdapter.decode(""),
            DetailAdapter.decode(""))
    }
}
