/*
 * Reads and writes an NgpFragment's two optional fields, handle and retryMs. fromJson picks each
 * value by its index in RESPONSE_NAMES, so that list's order must match the branches below. toJson
 * writes both names every time, with JSON null for absent values.
 */
package app.graphql.adapters

import app.graphql.model2.NgpFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// The success fragment of the handle status result: the handle and the retry delay.
public object NgpFragmentAdapter : Adapter<NgpFragment> {
  /**
   * Index 0 is the handle's name and index 1 the retry delay's; toJson writes the same two names
   * in that order.
   */
  private val RESPONSE_NAMES = listOf(Strings.decodeString(""), Strings.decodeString(""))

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: NgpFragment,
  ): Unit {
    writer.name(Strings.decodeString(""))
    NullableStringAdapter.toJson(writer, adapters, value.handle)
    writer.name(Strings.decodeString(""))
    NullableIntAdapter.toJson(writer, adapters, value.retryMs)
  }

  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NgpFragment {
    var handle: String? = null
    var retryMs: Int? = null
    loop@while (true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> handle = NullableStringAdapter.fromJson(reader, adapters)
        1 -> retryMs = NullableIntAdapter.fromJson(reader, adapters)
        else -> break@loop
      }
    }
    // No check runs here, so a field the response lacks stays null in the result.
    return NgpFragment(
          handle = handle,
          retryMs = retryMs
        )
  }
}
