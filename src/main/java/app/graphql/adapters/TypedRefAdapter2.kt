/*
 * Converts a TypedRef, a required name and an optional conditional entry, to and from a JSON
 * object. Fields are read in any order and written name first.
 */
package app.graphql.adapters

import app.graphql.model2.ConditionalEntry
import app.graphql.model2.TypedRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TypedRefAdapter2 : Adapter<TypedRef> {
  private val FIELD_NAMES = listOf(
      decodeString(""),
      decodeString(""))

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): TypedRef {
    var name: String? = null
    var entry: ConditionalEntry? = null

    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the entry object so ConditionalEntryAdapter may rewind inside it. A
        // JSON null yields a null entry.
        1 -> entry = ConditionalEntryAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // name!! throws when no name field arrived, so every TypedRef this builds has a name.
    return TypedRef(
      name = name!!,
      entry = entry
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: TypedRef,
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // The entry field is written even when it is null, as JSON null.
    writer.name(decodeString(""))
    ConditionalEntryAdapter.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.entry)
  }
}
