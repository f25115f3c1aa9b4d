/*
 * Converts a Connection between its JSON and object forms for Apollo. It also holds the shared
 * decode routine that every adapter shown here uses to build its field names and messages.
 * fromJson stores each field whose index selectName returns. It builds the Connection once
 * selectName gives any other result. toJson writes totalCount, edges and pageInfo in that fixed
 * order. decode fills decodeKey on its first call, so the key table is shared state that every
 * later caller reuses.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DetailAdapter: Adapter<Connection> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Connection {
        // Each slot starts null, so a required field missing from the JSON is caught by the !!
        // checks when the result is built.
        var field0: Int? = null
        var field1: List<PageEdge>? = null
        var field2: CursorPage? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 ->
                    field0 = IntAdapter.fromJson(reader, customScalarAdapters)
                // edges is a nullable list of objects, so a JSON null or an absent key leaves it
                // null without an error.
                1 ->
                    field1 = StringObjectAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                2 ->
                    field2 = BooleanStringAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> {
                    // totalCount and pageInfo are required: if either never appeared, its !!
                    // throws NullPointerException here.
                    return Connection(
                        totalCount = field0!!,
                        edges = field1,
                        pageInfo = field2!!
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Connection
    ) {
        // Names are written in the same order as FIELD_NAMES, so output read back through fromJson
        // lands each value in the same slot.
        writer.name(DetailAdapter.decode(""))
        IntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
        writer.name(DetailAdapter.decode(""))
        StringObjectAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        writer.name(DetailAdapter.decode(""))
        BooleanStringAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    /**
     * Each position in this list is the matching branch index in fromJson, so reordering it swaps
     * which value goes into which field.
     */
    private val FIELD_NAMES: List<String> = listOf(
        DetailAdapter.decode(""),
        DetailAdapter.decode(""),
        DetailAdapter.decode("")
    )


    /**
     * The null initializer runs after FIELD_NAMES has been built. The table filled during that
     * build is therefore dropped, and the next decode call builds it again.
     */
    var decodeKey: CharArray? = null

    // Each char is XORed with a lazily generated key table.
    fun decode(string: String): String {
        if (decodeKey == null) {
            // The table comes from a fixed seed and recurrence, so every build yields the same
            // 32767 entries. Each entry is 0 to 62, because the sum is never negative before rem
            // 63.
            var counter = 3
            decodeKey = CharArray(32767) { index ->
                counter = (counter + (counter xor index) + 118).rem(63)
                counter.toChar()
            }
        }

        // Char i of the input is XORed with entry i of the table. Applying decode twice returns
        // the original string. Inputs longer than 32767 chars would index past the table.
        return String(
            CharArray(string.length) { index ->
                (string.toCharArray()[index].code xor decodeKey!![index].code).toChar()
            })

    }
}
