/*
 * Converts a NamedValue, a required name plus an optional nested target, to and from a JSON
 * object. It reads the fields in any order and writes name, then target.
 */
package app.graphql.adapters

import app.graphql.model2.NamedValue
import app.graphql.model2.NamedValueTarget
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedValueAdapter2 : Adapter<NamedValue> {
  private val FIELD_NAMES = listOf(
      decodeString(""),
      decodeString(""))

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): NamedValue {
    var name: String? = null
    var target: NamedValueTarget? = null

    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() here does not buffer, so NamedOptionalAdapter reads the target object straight
        // from the stream. A JSON null gives a null target.
        1 -> target = NamedOptionalAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // name!! fails on input with no name field. A missing target is left null.
    return NamedValue(
      name = name!!,
      target = target
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NamedValue,
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(decodeString(""))
    // A null target is written as JSON null rather than omitted.
    NamedOptionalAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.target)
  }
}
