/*
 * Reads an object that holds a type name together with fragment fields. It reads the type name
 * first, then rewinds so TaggedRecordAdapter reads the same object again as a NamedItemData.
 * Unlike the conditional variant, the fragment here is always read and is never null. writeValue
 * writes the type name, then passes the same writer to TaggedRecordAdapter.
 */
package app.graphql.adapters

import app.graphql.model.NamedItemData
import app.graphql.model.TaggedRecordAdapter
import app.graphql.model2.NullableObjectPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringRefAdapter : Adapter<NullableObjectPayload> {
   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableObjectPayload {
    var typename: String? = null
    while (true) {
      when (reader.selectName(SELECTION_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException before the rewind; the reader must support
    // rewind for the step after this.
    checkNotNull(typename) {
      decodeString("")
    }
        // read the same object again for the fragment fields
        reader.rewind()
        val namedItemData: NamedItemData = TaggedRecordAdapter.fromJson(reader, customScalarAdapters)
    return NullableObjectPayload(typename, namedItemData)
  }

   fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NullableObjectPayload,
  ) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // TaggedRecordAdapter is called without obj, so it writes through the same writer directly
    // after the type name.
    TaggedRecordAdapter.toJson(writer, customScalarAdapters, value.namedItemData)
  }

   override fun toJson(
    writer: JsonWriter,
    `customScalarAdapters`: CustomScalarAdapters,
    `value`: NullableObjectPayload,
  ): Unit {
    writeValue(writer, `customScalarAdapters`, value)
  }

  private val SELECTION_NAMES : List<String> = listOf(

    decodeString("")
  )

  const val SIZE: Int = 8
}
