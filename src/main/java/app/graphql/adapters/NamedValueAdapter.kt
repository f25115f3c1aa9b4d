/*
 * Converts FragmentD to and from a JSON object with three required fields: a type name, a label
 * and a payload of any JSON shape. fromJson matches each name by its index in RESPONSE_NAMES, and
 * toJson writes the fields back in the order type name, label, payload.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.FragmentD

object NamedValueAdapter : Adapter<FragmentD> {

    private val RESPONSE_NAMES = listOf(h_2.BkI(""), h_2.BkI(""), h_2.BkI(""))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FragmentD {
        var value: Any? = null
        var label: String? = null
        var typename: String? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
                // AnyAdapter reads the value whatever its JSON type, such as an object, a list or
                // a scalar, without needing a declared shape.
                2 -> value = AnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the three fields is missing, its variable stays null and the matching
        // checkNotNull throws IllegalStateException, so a FragmentD is only built when all three
        // are set.
        checkNotNull(typename)
        checkNotNull(label)
        checkNotNull(value)
        return FragmentD(typename, label, value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FragmentD) {
        writer.name(h_2.BkI(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name(h_2.BkI(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.label)
        writer.name(h_2.BkI(""))
        AnyAdapter.toJson(writer, customScalarAdapters, value.payload)
    }
}
