/*
 * Converts a GradientConfig to and from JSON with Apollo's streaming reader and writer, choosing
 * each field by its position in fieldNames.
 */
package app.graphql.model

import app.graphql.adapters.StringReader
import app.graphql.types.Orientation
import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object FlagAdapter : Adapter<GradientConfig> {
  private val fieldNames: List<String> = listOf(StringDecoder.decode(""), StringDecoder.decode(""))

  /**
   * Reads fields in whatever order they arrive until selectName returns an index outside 0 and 1.
   * Both fields are required: if either was never seen, the !! in the return line throws
   * NullPointerException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GradientConfig {
    var orientation: Orientation? = null
    var showGradient: Boolean? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // The orientation arrives as a string and is mapped to the enum through
        // Orientation.fromValue.
        0 -> orientation = StringReader.read(reader, StringDecoder.decode(""), customScalarAdapters, StringDecoder.decode("")).let { Orientation.Companion.fromValue(it) }
        1 -> showGradient = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GradientConfig(orientation!!, showGradient!!)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GradientConfig,
  ) {
    // Orientation is written as its rawValue string, the form that fromJson reads back through
    // fromValue. The boolean is written through the same adapter that reads it.
    writer.name(StringDecoder.decode(""))
    writer.value(value.orientation.rawValue)
    writer.name(StringDecoder.decode(""))
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.showGradient)
  }
}
