/*
 * Converts a FragmentC made of two required strings. fromJson collects them by index in
 * FIELD_NAMES, in whatever order the JSON gives, and asserts both at the end. writeValue writes
 * them back in list order into the object the caller has opened.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentC
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// FragmentC: 2 non-nullable strings
object StringPairAdapter4 : Adapter<FragmentC> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentC {
        var first: String? = null
        var second: String? = null

        while (true) {
            // Neither field goes through nullable(), so each is read as a plain string value; a
            // repeated name overwrites the earlier string.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> first = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> second = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either string never appeared, its !! throws a NullPointerException; for example,
        // input that holds only the first name fails on second.
        return FragmentC(
            first = first!!,
            second = second!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentC) {
        writeValue(writer, customScalarAdapters, value)
    }

    fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentC) {
        writer.name("".decodeString())
        StringAdapter.toJson(writer, customScalarAdapters, value.first)
        writer.name("".decodeString())
        StringAdapter.toJson(writer, customScalarAdapters, value.second)
    }

    private val FIELD_NAMES = listOf("".decodeString(), "".decodeString())
}
