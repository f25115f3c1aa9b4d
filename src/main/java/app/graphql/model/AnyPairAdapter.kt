/*
 * Converts between PairData and a JSON object with two named fields. The first field is read as a
 * nullable value of any type and the second as a required one. fromJson loops on reader.selectName
 * against RESPONSE_NAMES, dispatches on the returned position, and builds the result as soon as a
 * position other than the two known ones comes back. toJson writes the same two fields in the same
 * order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnyPairAdapter : Adapter<PairData> {
    /**
     * Field names whose positions in the list are the values FIRST and SECOND; selectName returns
     * these positions, so the list order must match the constants.
     */
    private val RESPONSE_NAMES: List<String>

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PairData {
        var firstObj: Any? = null
        var any: Any? = null

        while(true){
            when (reader.selectName(RESPONSE_NAMES)) {
                FIRST -> {
                    firstObj = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                }
                SECOND -> {
                    any = AnyAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> {
                    // The !! throws NullPointerException if the second field was never read, while
                    // a missing first field just stays null.
                    return PairData(firstObj, any!!)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PairData) {
        // No beginObject or endObject is written here, so the enclosing object has to be opened
        // and closed around this call.
        writer.name(DetailAdapter.decode(""))
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name(DetailAdapter.decode(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.second)
    }




    /**
     * Positions returned by selectName for the two entries of RESPONSE_NAMES.
     */
    private const val FIRST : Int = 0

    private const val SECOND: Int = 1

    const val VERSION: Int = 8

    init {
        RESPONSE_NAMES = listOf(
            DetailAdapter.decode(""),
            DetailAdapter.decode(""))
    }
}
