/*
 * Reads and writes a FlagValue that wraps a single optional boolean, delegating the value itself
 * to the library's nullable boolean adapter.
 */
package app.graphql.adapters

import app.graphql.model2.FlagValue
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NullableBooleanAdapter : Adapter<FlagValue> {
  private val responseNames = listOf(Strings.s159)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlagValue {
    var flag: Boolean? = null
    while (true) {
      val __name = reader.selectName(responseNames)
      when (__name) {
        // The fully qualified name is needed because this object's own simple name would otherwise
        // shadow the library adapter.
        0 -> flag = com.apollographql.apollo3.api.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An explicit JSON null and a missing field both leave flag null, so the two cases cannot be
    // told apart afterwards.
    return FlagValue(
      flag = flag,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlagValue) {
    writer.name(Strings.s160)
    com.apollographql.apollo3.api.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.flag)
  }
}
