/*
 * Maps a KeyValueData object to and from JSON. The object has three required fields: two strings
 * and one arbitrary JSON value.
 */
package app.graphql.adapters

import app.graphql.model2.KeyValueData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object KeyValueAdapter : Adapter<KeyValueData> {
    /**
     * The three keys; their order defines the indices 0, 1 and 2 used in fromJson.
     */
    private val fieldNames = listOf(StringAndObjectAdapter.decodeString(""), StringAndObjectAdapter.decodeString(""), StringAndObjectAdapter.decodeString(""))
    public val bufferSize: Int = 8

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyValueData {
        var key: String? = null
        var label: String? = null
        var data: Any? = null

        // Keys may arrive in any order, and each matched index fills its own variable. A repeated
        // key overwrites the earlier value.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter reads whatever JSON value is present, so data can be a map, list,
                // string, number or boolean.
                2 -> data = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required. Each !! throws NullPointerException if its variable is
        // still null once reading stops, for example when a key was never seen.
        return KeyValueData(
            key = key!!,
            label = label!!,
            data = data!!
        )
    }

    /**
     * Fields are written in the same key order as fieldNames, without opening or closing the
     * object.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyValueData) {
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name(StringAndObjectAdapter.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name(StringAndObjectAdapter.decodeString(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.data)
    }
}
