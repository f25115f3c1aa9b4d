/*
 * Reads and writes Details as JSON through Apollo's Adapter interface. fromJson keeps each
 * selected field in a nullable local until the loop ends, then builds Details in one call. toJson
 * hands off to writeValue, which emits the five fields in a fixed order. Neither side opens or
 * closes the JSON object, so the caller must already have done so.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object NestedObjectAdapterThree : Adapter<Details> {
  /**
   * Each entry's index is the when branch in fromJson that parses it, so reordering this list
   * without also reordering the branches routes values into the wrong fields.
   */
  private val FIELD_NAMES: List<String> = listOf(
      DetailAdapter.decode(""),
      DetailAdapter.decode(""),
      DetailAdapter.decode(""),
      DetailAdapter.decode(""),
      DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Details {
    var modes: List<String>? = null
    var maxPlayers: Int? = null
    var minPlayers: Int? = null
    var requiresConnectivity: String? = null
    var hasControllerSupport: String? = null
    // Any index other than 0 to 4 ends the loop. Keys absent from the input leave their locals
    // null, and Details takes them as nullable arguments.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The list and the whole field may both be null, but StringAdapter requires every element
        // to be a non-null string.
        0 -> modes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        1 -> maxPlayers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        2 -> minPlayers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> requiresConnectivity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> hasControllerSupport = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Details(modes = modes, maximumPlayers = maxPlayers, minimumPlayers = minPlayers,
        requiresConnectivity = requiresConnectivity, hasControllerSupport = hasControllerSupport)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Details
  ) {
    // Reading the output back relies on each name written here matching the FIELD_NAMES entry at
    // the index of the same field.
    writer.name(DetailAdapter.decode(""))
    StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.modes)
    writer.name(DetailAdapter.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maximumPlayers)
    writer.name(DetailAdapter.decode(""))
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.minimumPlayers)
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.requiresConnectivity)
    writer.name(DetailAdapter.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hasControllerSupport)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Details
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  const val VERSION: Int = 8
}
