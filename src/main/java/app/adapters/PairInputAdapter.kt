/*
 * Serializes a SearchFilterInput as name/value pairs of a JSON object, and can only write it, not
 * read it. title and slug are written on every call that gets past the cast, and description is
 * written only when it is Optional.Present.
 */
package app.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapters.AdapterErrors

public object PairInputAdapter : com.apollographql.apollo3.api.Adapter<kotlin.Any?> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      kotlin.Any? {
    // Never returns normally: whatever AdapterErrors.create builds is thrown.
    throw AdapterErrors.create(reader, StringDecoder.decodeString(""), customScalarAdapters, StringDecoder.decodeString(""), StringDecoder.decodeString(""))
  }

  /**
   * Emits no beginObject or endObject, so the caller must already have opened the enclosing JSON
   * object and must close it afterwards.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: kotlin.Any?,
  ) {
    value as app.graphql.types.SearchFilterInput
    writer.name(StringDecoder.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name(StringDecoder.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    // An Absent description leaves the field out entirely. Present(null) writes its name followed
    // by a JSON null through the nullable string adapter.
    if (value.description is Optional.Present) {
      writer.name(StringDecoder.decodeString(""))
      NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.description as Optional.Present<kotlin.String?>)
    }
  }
}
