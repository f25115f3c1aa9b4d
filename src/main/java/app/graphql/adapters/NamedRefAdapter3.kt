/*
 * Maps a NamedIdRef, imported here as NamedRef, to and from a JSON object with three fields.
 * fromJson matches each field name against selectNames by position: id and name are plain strings
 * and extra is a nullable nested object. Reading stops on the first index outside 0 to 2.
 * writeValue writes the three fields in that same order and writes extra as null when it is
 * absent.
 */
package app.graphql.adapters

import app.graphql.model2.ExtraRef
import app.graphql.model2.NamedIdRef as NamedRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object NamedRefAdapter3 : Adapter<NamedRef> {
  public const val SIZE: Int = 8

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NamedRef {
    var id: String? = null
    var name: String? = null
    var extra: ExtraRef? = null
    while(true) {
      when (reader.selectName(selectNames)) {
        // Indexes follow the order of selectNames, so reordering that list means reordering these
        // branches too.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> extra = OptionalStringAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing id or name throws NullPointerException here; only extra may be absent.
    return NamedRef(
      id = id!!,
      name = name!!,
      extra = extra
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: NamedRef,
  ) {
    writeValue(writer, adapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: NamedRef,
  ) {
    writer.name(EncodedStrings.decode(""))
    StringAdapter.toJson(writer, adapters, value.id)
    writer.name(EncodedStrings.decode(""))
    StringAdapter.toJson(writer, adapters, value.name)
    writer.name(EncodedStrings.decode(""))
    OptionalStringAdapter.obj().nullable().toJson(writer, adapters, value.extra)
  }

  private val selectNames: List<String> = listOf(
    EncodedStrings.decode(""),
    EncodedStrings.decode(""),
    EncodedStrings.decode("")
  )
}
