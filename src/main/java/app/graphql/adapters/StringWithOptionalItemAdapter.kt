/*
 * Parses a ContainerData from a polymorphic JSON object. It first reads the type name field, then
 * rewinds and reads the same object again through NameAndProfileAdapter, but only when that type
 * name matches the listed possible types. Writing mirrors this: it emits the type name, then the
 * detail fields when they are present.
 */
package app.graphql.adapters

import app.graphql.model2.ContainerData
import app.graphql.model2.ItemDetails
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringWithOptionalItemAdapter : Adapter<ContainerData> {
  private val FIELD_NAMES: List<String> = listOf(StringDecoder.decodeString(""))

  const val FIELD_COUNT: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContainerData {
    var typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing type name fails with IllegalStateException, because the type condition below
    // cannot be decided without it.
    check(typename != null) {
        StringDecoder.decodeString("")
    }

    // Rewinding returns to the start of the current object, so NameAndProfileAdapter sees every
    // field, including those already passed while looking for the type name.
    reader.rewind()

    var name_phone: ItemDetails? = null

    // The condition is evaluated against the operation's variables and the type name; when it is
    // false, details stays null.
    if (possibleTypes(StringDecoder.decodeString("")).evaluate(
        customScalarAdapters.variables(),
        typename
      )
    ) {
      name_phone = NameAndProfileAdapter.fromJson(reader, customScalarAdapters)
    }

    return ContainerData(typename = typename, details = name_phone)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContainerData) {
    writer.name(StringDecoder.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    // The detail fields are written into the same object after the type name, with no key of their
    // own, and are skipped entirely when null.
    if (value.details != null) {
      NameAndProfileAdapter.toJson(writer, customScalarAdapters, value.details)
    }
  }
}
