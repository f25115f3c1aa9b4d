/*
 * Builds a LinkedRecord from one JSON object in two passes. The first pass reads only the id
 * field; the reader is then rewound to the start of the same object, which is handed to
 * RecordValueAdapter for the variant. writeValue mirrors this by writing id and then letting
 * RecordValueAdapter add its own fields to the same open object.
 */
package app.graphql.adapters

import app.graphql.model.RecordValueAdapter
import app.graphql.model2.LinkedRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LinkedRecordAdapter : Adapter<LinkedRecord> {
  private val FIELD_NAMES = listOf(
    decodeString(""),// 0
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkedRecord {
    var id: String? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    val _id = id

    // Without an id, decoding stops here with an IllegalStateException, before the second pass
    // begins.
    if (_id==null) throw IllegalStateException(decodeString(""))

    // rewind lets the second adapter see fields that the first loop already consumed or passed
    // over. It needs a reader that can replay the current object.
    reader.rewind()
    val variant = RecordValueAdapter.fromJson(reader, customScalarAdapters)

    return LinkedRecord(
      id = _id,
      variant = variant,
    )
  }

  
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkedRecord) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    RecordValueAdapter.writeValue(writer, customScalarAdapters, value.variant)
  }
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkedRecord) {
    writeValue(writer, customScalarAdapters, value)
  }}
