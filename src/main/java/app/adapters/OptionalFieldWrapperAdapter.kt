/*
 * Serializes a RatingFilterInput as one optional field whose payload goes through
 * OptionalListAdapter, wrapped with obj, nullable and optional, and rejects reading by throwing
 * the AdapterErrors.create exception. SevenOptionalFieldsAdapter reaches this adapter through
 * obj() for its fieldG, so the key written here lands inside that object.
 */
package app.adapters

import app.graphql.adapters.AdapterErrors
import app.graphql.types.RatingFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.types.MpaaRating
import app.graphql.types.OptionalInput

@Suppress("UNCHECKED_CAST")
object OptionalFieldWrapperAdapter : Adapter<RatingFilterInput> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): RatingFilterInput {
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), adapters, StringDecoder.decodeString(""),
      StringDecoder.decodeString(""))
  }

  override fun toJson(writer: JsonWriter, adapters: CustomScalarAdapters, value: RatingFilterInput) {
    // Skipping Absent omits the key, so no field is sent, whereas Present(null) yields the key
    // with a JSON null value. The name must be written before the value for the writer to pair
    // them.
    if (value.value is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      OptionalListAdapter.obj().nullable().optional()
        .toJson(writer, adapters, value.value as Optional.Present<OptionalInput<List<MpaaRating>>?>)
    }
  }
}
