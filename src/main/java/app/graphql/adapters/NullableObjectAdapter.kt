/*
 * Converts NullableObjectData to and from a JSON object with one field, named through
 * StringAndObjectAdapter.decodeString, whose value is either a nested object handled by
 * StringRefAdapter or JSON null. Both methods work inside an object the caller has already opened.
 * fromJson matches names against FIELD_NAMES, and toJson decodes the name again when it writes.
 */
package app.graphql.adapters

import app.graphql.model2.NullableObjectData
import app.graphql.model2.NullableObjectPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object NullableObjectAdapter : Adapter<NullableObjectData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NullableObjectData {
    var payload: NullableObjectPayload? = null

    // The loop ends at the first name not in FIELD_NAMES or at the end of the object, so an absent
    // field leaves payload null.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object before StringRefAdapter reads it, and nullable()
        // lets a JSON null give a null payload.
        0 -> payload = StringRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return NullableObjectData(
      payload = payload
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NullableObjectData
   ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    StringRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.payload)
  }

  private val FIELD_NAMES: List<String> = listOf(
    StringAndObjectAdapter.decodeString("")
  )
}
