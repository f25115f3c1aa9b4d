/*
 * Maps a MeasureExtra holding a single required string to and from a one-field JSON object.
 */
package app.graphql.adapters

import app.graphql.model2.MeasureExtra
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter2 : Adapter<MeasureExtra> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeasureExtra {
        var extra: String? = null
        while (true) {
            // If the name appears again, selectName returns 0 once more and the later value
            // overwrites the earlier one.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> extra = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // extra!! throws NullPointerException when the field never appeared in the object.
        return MeasureExtra(
            extra = extra!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeasureExtra) {
        writer.name( Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.extra)
    }

    private val RESPONSE_NAMES = listOf(Strings.decodeString(""))
}
