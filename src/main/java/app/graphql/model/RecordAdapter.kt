/*
 * Converts TypedFragmentData to and from JSON using four named fields: three required values and
 * one optional string. fromJson collects the fields in whatever order they arrive and only checks
 * the required ones at the end. toJson always writes all four fields, including a null detail.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RecordAdapter : Adapter<TypedFragmentData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TypedFragmentData {
    var _key: String? = null
    var _revision: Int? = null
    var _title: String? = null
    var _detail: String? = null
    // Each selectName result from 0 to 3 is an index into NAMES, which picks the adapter for that
    // field. Any other result ends the loop.
    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
        // IntAdapter reads the number as a Kotlin Int, so the value has to fit in 32 bits.
        1 -> _revision = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _detail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If key, revision or title is missing from the JSON, its !! throws NullPointerException and
    // the read fails. detail alone may be absent or null.
    return TypedFragmentData(
      key = _key!!,
      revision = _revision!!,
      title = _title!!,
      detail = _detail
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TypedFragmentData
  ) {
    writer.name("".decode())
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("".decode())
    IntAdapter.toJson(writer, customScalarAdapters, value.revision)

    writer.name("".decode())
    StringAdapter.toJson(writer, customScalarAdapters, value.title)

    writer.name("".decode())
    // NullableStringAdapter writes a JSON null when detail is null, so the field name is never
    // left without a value.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.detail)
  }

  private val NAMES: List<String> = listOf(
    "".decode(),
    "".decode(),
    "".decode(),
    "".decode()
  )
}
