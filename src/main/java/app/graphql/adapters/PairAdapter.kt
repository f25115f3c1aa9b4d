/*
 * Converts ErrorResult to and from JSON, where both typename and message are required strings read
 * through StringAdapter. fromJson fills whichever of the two keys it meets, in any order, then
 * asserts that both were present. toJson writes typename first, then message.
 */
package app.graphql.adapters

import app.graphql.model2.ErrorResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PairAdapter : Adapter<ErrorResult> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): ErrorResult {
        var typename: String? = null
        var message: String? = null
        while (true) {
            // Index 0 is typename and index 1 is message. Any other result ends the loop, even if
            // one of the two fields has not been seen yet.
            when (reader.selectName(selectNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ErrorResult(
            typename = typename!!,
            message = message!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ErrorResult,
    ) {
        writer.name(Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)

        writer.name(Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    private val selectNames =
        listOf(
            Strings.decodeString(""),
            Strings.decodeString(""),
        )

    const val SIZE = 8
}
