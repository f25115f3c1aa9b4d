/*
 * Reads and writes NameData, a single required string. fromJson stores the string when selectName
 * returns 0 and builds NameData on any other result. If the field never appeared, the !! throws
 * NullPointerException. toJson writes the one name followed by its value.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameAdapter: Adapter<NameData> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NameData {
        var field0: String? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> field0 = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    return NameData(
                        name = field0!!
                    )
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NameData
    ) {
        writer.name(DetailAdapter.decode(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
    /**
     * The single entry is produced through DetailAdapter.decode when this object is initialized.
     * Its index 0 is the only branch fromJson accepts.
     */
    private val FIELD_NAMES: List<String> = listOf(DetailAdapter.decode(""))
}
