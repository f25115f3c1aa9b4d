/*
 * Adapts TypenameHolder4, an object holding only a required type name string, between JSON and the
 * model.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringValueAdapter : Adapter<TypenameHolder4> {
  /**
   * With a single entry, selectName can report a match only as index 0.
   */
  private val FIELD_NAMES: List<String> = listOf<String>(
    StringDecoder.decode(""),
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TypenameHolder4 {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)){
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Reads a static of TypenameHolder4 so that class is initialized before use.
    val typenameCheckLabel = TypenameHolder4.TYPENAME_CHECK_LABEL
    // The !! throws NullPointerException when no type name was read, so a missing field fails here
    // instead of producing a holder.
    return TypenameHolder4(
      __typename = __typename!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TypenameHolder4,
  ) {
    writer.name(StringDecoder.decode(""))
    // Writes only the type name; opening and closing the object is left to the caller.
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
