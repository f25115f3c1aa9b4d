/*
 * Converts a pair of nullable strings between JSON and KeyUrlPair. fromJson reads the two named
 * fields in any order, and toJson writes both of them back in a fixed order.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableStringPairAdapter3 : Adapter<KeyUrlPair> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      KeyUrlPair {
    var _key: String? = null
    var _url: String? = null
    // A field missing from the JSON leaves its value null, the same as an explicit JSON null, so
    // fromJson never fails for lack of a field.
    while(true) {
      when (reader.selectName(NAMES)) {
        0 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return KeyUrlPair(
      key = _key,
      url = _url
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: KeyUrlPair
  ) {
    // Writes both names even when the values are null, so the output always has two fields.
    writer.name("".decode())
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("".decode())
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  private val NAMES: List<String> = listOf(
    "".decode(),
    "".decode()
  )
}
