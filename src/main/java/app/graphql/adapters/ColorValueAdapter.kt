/*
 * Converts a ColorValue to and from a JSON object with two fields: a color enum and an optional
 * nested target object. fromJson collects the fields in whatever order they arrive and then builds
 * the value. toJson always writes both fields, color first.
 */
package app.graphql.adapters

import app.graphql.model2.ColorValue
import app.graphql.model2.ColorValueTarget
import app.graphql.types.Color
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ColorValueAdapter : Adapter<ColorValue> {
  private val FIELD_NAMES = listOf(
      decodeString(""),
      decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ColorValue {
    var color: Color? = null
    var target: ColorValueTarget? = null

    // selectName returns the index of the next listed field, and any other result ends the loop. A
    // field that appears twice keeps its last value.
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> color = Color.safeValueOf(StringReader.read(reader, decodeString(""),
            customScalarAdapters, decodeString("")))
        1 -> target = OptionalNameAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // color!! throws when the color field never appeared. target stays null when it is absent or
    // JSON null.
    return ColorValue(
      color = color!!,
      target = target
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ColorValue,
  ) {
    writer.name(decodeString(""))
    // The enum is written as its raw string value.
    writer.value(value.color.rawValue)
    writer.name(decodeString(""))
    OptionalNameAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.target)
  }
}
