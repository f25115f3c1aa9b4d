/*
 * Maps a CellPosition to a JSON object with two required integers, testId and cell, named by the
 * two RESPONSE_NAMES entries. fromJson fills each one according to the index selectName returns
 * and then requires both. toJson writes testId first, then cell.
 */
package app.graphql.adapters

import app.graphql.model2.CellPosition
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

internal object RangeAdapter : Adapter<CellPosition> {
    private val RESPONSE_NAMES = listOf(
        StringAndObjectAdapter.decodeString(""),
        StringAndObjectAdapter.decodeString("")
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CellPosition {
        var testId: Int? = null
        var cell: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is testId and index 1 is cell, matching the list order above. IntAdapter
                // reads a non-null integer.
                0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both fields must have been seen. An object with testId 3 and cell 7 gives
        // CellPosition(3, 7), while an object without cell throws NullPointerException at cell!!.
        return CellPosition(testId = testId!!, cell = cell!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CellPosition) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.testId)
        writer.name(StringAndObjectAdapter.decodeString(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.cell)
    }
}
