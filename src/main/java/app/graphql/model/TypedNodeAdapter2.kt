/*
 * Apollo adapter for PinotEntityConnectionHolder. It reads the required type name, rewinds, and
 * then has ItemBundleAdapter parse the same object into the connection data. Writing puts the type
 * name first and then lets ItemBundleAdapter add its fields, so both parts share one JSON object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter2 : Adapter<PinotEntityConnectionHolder> {
  private val fieldNames = listOf(StringDecoder.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PinotEntityConnectionHolder {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name fails with IllegalStateException before any connection data is read.
    checkNotNull(__typename) { StringDecoder.decode("").toString() }
    // The fragment is read from the start of the same object.
    reader.rewind()
    // No possible-types check guards this read, so the bundle is parsed whatever the type name is.
    val items = ItemBundleAdapter.fromJson(reader, customScalarAdapters)
    return PinotEntityConnectionHolder(__typename, items)
  }

  fun writeTypedNode(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PinotEntityConnectionHolder) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Writes into the object that already holds the type name, rather than opening a nested one.
    ItemBundleAdapter.writeTo(writer, customScalarAdapters, value.pinotEntityConnection)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: PinotEntityConnectionHolder) {
    writeTypedNode(writer, customScalarAdapters, value)
  }

  const val SCHEMA_VERSION = 8
}
