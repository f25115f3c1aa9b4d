/*
 * Decodes a RecordDetail by reading its id from a JSON object, then rewinding and reading the same
 * object again with AnyPairAdapter to get the pair. Encoding writes id and then lets
 * AnyPairAdapter.writeValue append its own fields, so both parts share one JSON object that the
 * caller must already have opened.
 */
package app.graphql.adapters

import app.graphql.model.AnyPairAdapter
import app.graphql.model2.RecordDetail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object SourceRecordAdapter : Adapter<RecordDetail> {
  private val FIELD_NAMES = listOf(
    decodeString(""),// 0
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordDetail {
    var id: String? = null
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

    val _id = id

    // The id check runs before rewind, so an object without an id never reaches AnyPairAdapter.
    if (_id==null) throw IllegalStateException(decodeString(""))

    reader.rewind()
    // AnyPairAdapter starts again from the first field of the object, not from where the id loop
    // stopped.
    val pair = AnyPairAdapter.fromJson(reader, customScalarAdapters)

    return RecordDetail(
      id = _id,
      pair = pair,
    )
  }

  
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordDetail) {
    writer.name(decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    AnyPairAdapter.writeValue(writer, customScalarAdapters, value.pair)
  }
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordDetail) {
    writeValue(writer, customScalarAdapters, value)
  }}
