/*
 * Reads and writes FailureReason, whose single reason field is an optional string.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OptionalStringValueAdapter : Adapter<FailureReason> {
  private val FIELD_NAMES: List<String> = listOf<String>(
    StringDecoder.decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FailureReason {
    var reason: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)){
        // reason stays null if its name never appears or the value is JSON null, so a missing
        // field never makes this parse fail.
        0 -> reason = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return FailureReason(
      reason = reason
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FailureReason,
  ) {
    // Always writes the name, with JSON null when reason is null, and leaves opening and closing
    // the object to the caller.
    writer.name(StringDecoder.decode(""))
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.reason)
  }
}
