package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import app.graphql.adapters.AdapterErrors
import app.graphql.types.OptionalValueWrapper

object OptionalObjectInputAdapter : Adapter<OptionalValueWrapper<OptionalObjectInputImpl>> {
  override fun fromJson(
    reader: JsonReader,
    adapters: CustomScalarAdapters,
  ) = throw AdapterErrors.unsupported(reader, decoder.decode(""), adapters, decoder.decode(""), decoder.decode(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: OptionalValueWrapper<OptionalObjectInputImpl>,
  ) {
    if (value.value is Optional.Present) {
      writer.name(decoder.decode(""))
      OptionalFieldAdapter.obj().nullable().optional().toJson(writer, adapters, value.value)
    }
  }
}
