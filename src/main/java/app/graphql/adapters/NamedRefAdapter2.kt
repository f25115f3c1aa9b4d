/*
 * Converts a NamedRef, a required name plus an optional nested holder, to and from a JSON object.
 * fromJson accepts the fields in any order, and toJson writes name first, then holder.
 */
package app.graphql.adapters

import app.graphql.model2.ConditionalFragmentHolder
import app.graphql.model2.NamedRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NamedRefAdapter2 : Adapter<NamedRef> {
  private val FIELD_NAMES = listOf(
      decodeString(""),
      decodeString(""))

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): NamedRef {
    var name: String? = null
    var holder: ConditionalFragmentHolder? = null

    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the holder object so ConditionalFragmentAdapter4 can rewind within it.
        // A JSON null gives a null holder.
        1 -> holder = ConditionalFragmentAdapter4.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // name!! throws NullPointerException when the name field was absent. Only holder may be left
    // out.
    return NamedRef(
      name = name!!,
      holder = holder
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NamedRef,
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name(decodeString(""))
    // A null holder is written as JSON null rather than omitted.
    ConditionalFragmentAdapter4.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.holder)
  }
}
