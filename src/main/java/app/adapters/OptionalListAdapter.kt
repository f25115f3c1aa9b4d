/*
 * Writes the optional MpaaRating list of an OptionalInput as one named entry of a JSON object the
 * caller has opened, or writes nothing when the value is Absent. fromJson always throws the error
 * from AdapterErrors.create, so reading is not supported.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.MpaaRating
import app.graphql.types.OptionalInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.optional

@Suppress("UNCHECKED_CAST")
public object OptionalListAdapter : Adapter<OptionalInput<List<MpaaRating>>> {
    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): OptionalInput<List<MpaaRating>> {
        throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters,
            StringDecoder.decodeString(""),
            StringDecoder.decodeString(""))
    }

    public override fun toJson(
        writer: JsonWriter,
        adapters: CustomScalarAdapters,
        `value`: OptionalInput<List<MpaaRating>>
    ) {
        if (value.value is Optional.Present) {
            writer.name(StringDecoder.decodeString(""))
            // Present(null) becomes JSON null. A Present list becomes a JSON array with each
            // element written by StringScalarAdapter, so two ratings give a two-element array. The
            // cast to List<Any> matches the chain's element type, and the class-level @Suppress
            // hides the warning it raises.
            StringScalarAdapter.list().nullable().optional().toJson(writer,
                adapters, value.value as Optional.Present<List<Any>?>)
        }
    }
}
