/*
 * Reads and writes an ExtraRef whose single ref field is an optional string, using
 * NullableStringAdapter in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.ExtraRef

object OptionalStringAdapter : Adapter<ExtraRef> {
  const val fieldCount = 8

  private val RESPONSE_NAMES =
    listOf(StringAndObjectAdapter.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExtraRef {
    var ref: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and an absent field both leave ref null, and no check follows, so an
        // ExtraRef is built even from an empty object.
        0 -> ref = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ExtraRef(
      ref = ref
    )
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ExtraRef,
  ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    // The name is always written, so a null ref becomes an explicit JSON null.
    NullableStringAdapter.toJson(writer, adapters, value.ref)
  }
}
