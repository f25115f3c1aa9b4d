/*
 * Converts a NamedValueTarget, which has a required name and an optional nested value, in a single
 * pass that accepts the fields in any order. The nested object goes through NullableValueAdapter2
 * wrapped with obj() and nullable() but without buffering, so that adapter reads straight from the
 * stream.
 */
package app.graphql.adapters

import app.graphql.model2.NamedValueTarget
import app.graphql.model2.NullableValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedOptionalAdapter : Adapter<NamedValueTarget> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedValueTarget {
        var name: String? = null
        var nullableValue: NullableValue? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> nullableValue = NullableValueAdapter2.obj()
                    .nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // name!! throws NullPointerException when the name field is absent, while a missing nested
        // value simply stays null.
        return NamedValueTarget(
            name = name!!,
            nullableValue = nullableValue
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedValueTarget) {
        writer.name( Strings.decodeString(""))
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        // This name is written even when nullableValue is null, so the output carries an explicit
        // JSON null instead of dropping the field.
        writer.name( Strings.decodeString(""))
        NullableValueAdapter2.obj()
            .nullable()
            .toJson(writer, customScalarAdapters, value.nullableValue)
    }

    /**
     * Index 0 maps to name and index 1 to the nested value, matching the when branches in
     * fromJson.
     */
    private val RESPONSE_NAMES = listOf(
        Strings.decodeString(""),
        Strings.decodeString(""),
    )
}
