/*
 * Writes a SingleOptionalPresentValue as at most one named entry in a JSON object the caller has
 * opened. When its value is Present, the FilterListInput inside is written as a nested object by
 * OptionalListInputAdapter; when it is Absent, nothing is written. Deserializing always throws.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.SingleOptionalPresentValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.types.FilterListInput

@Suppress("UNCHECKED_CAST")
public object OptionalObjectAdapter2 : Adapter<SingleOptionalPresentValue> {
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
            SingleOptionalPresentValue {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters,
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""))
    }

    public override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        `value`: SingleOptionalPresentValue
    ) {
        if (value.value is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // obj() makes OptionalListInputAdapter's fields sit inside their own nested object,
            // and nullable() writes Present(null) as JSON null without calling that adapter. The
            // cast narrows the checked Optional to Present for the call.
            OptionalListInputAdapter.obj().nullable().optional().toJson(writer,
                adapters, value.value as Optional.Present<FilterListInput?>)
        }
    }
}
