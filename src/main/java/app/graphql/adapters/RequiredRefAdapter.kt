/*
 * Maps an ItemDetailsA to and from a JSON object with a required string and a required nested
 * LinkedRecord. The nested object is read and written through LinkedRecordAdapter wrapped in
 * obj(true), which buffers it first. Unlike the neighbouring adapters, it has no nullable()
 * wrapper.
 */
package app.graphql.adapters

import app.graphql.model2.ItemDetailsA
import app.graphql.model2.LinkedRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object RequiredRefAdapter : Adapter<ItemDetailsA> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "",
      ""
  )

  public val ADAPTER_VERSION: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemDetailsA {
    var _name: String? = null
    var _fragmentRefA: LinkedRecord? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _fragmentRefA = LinkedRecordAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // Each !! throws NullPointerException when its field never appeared in the object, so both
    // fields must be present.
    return ItemDetailsA(
      name = _name!!,
      linkedRecord = _fragmentRefA!!
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemDetailsA
  ) {
    writer.name("")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // Writes follow RESPONSE_NAMES order: index 0, then index 1.
    writer.name("")
    LinkedRecordAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.linkedRecord)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ItemDetailsA
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
