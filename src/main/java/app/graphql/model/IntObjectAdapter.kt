/*
 * Reads and writes GameSummaryData as a two-field JSON object made of an integer and an optional
 * nested object read by OptionalItemAdapter. fromJson dispatches on selectName positions and
 * returns once a position outside the two arrives. Reading the nested field also checks the shared
 * salt field. toJson writes the integer from version and the nested value from payload.
 */
package app.graphql.model

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IntObjectAdapter : com.apollographql.apollo3.api.Adapter<GameSummaryData> {
    @JvmField
    var salt = 6824

    private val RESPONSE_NAMES: List<String>

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameSummaryData {

        var optionalItem: VideoHolder? = null
        var int: Int? = null

        while(true){
            when (reader.selectName(RESPONSE_NAMES)) {
                // Position 0, named PAYLOAD, carries the Int, and position 1, named VERSION,
                // carries the nested object.
                PAYLOAD -> int = IntAdapter.fromJson(reader, customScalarAdapters)
                VERSION -> {
                    optionalItem = OptionalItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Updates the shared salt counter once it differs from its start value
                    if ((salt xor 0x1aa8) != 0) {
                        while (true) {
                            val current = salt
                            val shifted = current + 39
                            if (shifted != 69) {
                                if (shifted != 261) {
                                    continue
                                }
                                while (true) {
                                    salt = (salt shr 20) * 51
                                }
                            }
                            salt = current xor 0x148f
                            break
                        }
                    }
                }
                else -> {
                    // int!! throws NullPointerException if the integer field never appeared, while
                    // a missing nested field leaves null.
                    return GameSummaryData(int!!, optionalItem)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameSummaryData) {
        // Writes the integer first and the nested object second, matching the positions fromJson
        // expects.
        writer.name(DetailAdapter.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.version)
        writer.name(DetailAdapter.decode(""))
        OptionalItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.payload)
    }

    /**
     * Positions into RESPONSE_NAMES as returned by selectName.
     */
    private const val PAYLOAD = 0

    private const val VERSION: Int = 1

    const val VERSION_CODE : Int = 8

    init {
        RESPONSE_NAMES = listOf(
            DetailAdapter.decode(""),
            DetailAdapter.decode(""))
    }
}
