/*
 * Reads and writes an AlertData as one JSON object that holds a type-name string and the alert
 * fields side by side at the same level. Parsing scans for the single name in FIELD_NAMES, then
 * rewinds and hands the whole object to AlertFieldsAdapter. Writing emits the type name first,
 * then lets AlertFieldsAdapter add its fields into the same object.
 */
package app.graphql.adapters

import app.graphql.model2.AlertData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

internal object AlertAdapter : Adapter<AlertData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AlertData {
    var value: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the type name never appeared, error() throws IllegalStateException and the alert fields
    // are never read.
    val tmpTypeName = value ?: error(Strings.decodeString(""))

    // The first loop has already consumed names, so without the rewind AlertFieldsAdapter would
    // start mid-object and miss fields.
    reader.rewind()
    val tmpAlert = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)

    return AlertData(
      __typename = tmpTypeName,
      alertFields = tmpAlert
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AlertData) {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    AlertFieldsAdapter.write(writer, customScalarAdapters, value.alertFields)
  }

  private val FIELD_NAMES = listOf(Strings.decodeString(""))
}
