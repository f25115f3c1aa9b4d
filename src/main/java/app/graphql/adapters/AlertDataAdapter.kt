/*
 * Converts an AlertData object to and from GraphQL JSON. fromJson first scans for the single
 * type-name field, then rewinds the reader so AlertFieldsAdapter reads the same object again for
 * the fragment fields. writeValue writes the type name and then the fragment's fields into one
 * object.
 */
package app.graphql.adapters

import app.graphql.model2.AlertData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFieldsAdapter

public object AlertDataAdapter : Adapter<AlertData> {
  public const val SIZE: Int = 8

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AlertData {
    var __typename: String? = null
    while(true) {
      // selectNames has one entry, so any result other than 0 ends the scan.
      when (reader.selectName(selectNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    checkNotNull(__typename) {
      EncodedStrings.decode("")
    }
    // Without the rewind, the fragment adapter would start where the scan stopped and would miss
    // the fields it needs.
    reader.rewind()
    val alertFields = AlertFieldsAdapter.fromJson(reader, customScalarAdapters)

    return AlertData(
      __typename = __typename,
      alertFields = alertFields
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: AlertData,
  ) {
    writeValue(writer, adapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: AlertData,
  ) {
    writer.name(EncodedStrings.decode(""))
    StringAdapter.toJson(writer, adapters, value.__typename)
    AlertFieldsAdapter.write(writer, adapters, value.alertFields)
  }

  private val selectNames: List<String> = listOf(
    EncodedStrings.decode("")
  )
}
