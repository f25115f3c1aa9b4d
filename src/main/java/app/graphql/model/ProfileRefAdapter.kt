/*
 * Reads an object whose only direct key is its type name, then rewinds and always hands the whole
 * object to ItemBundleAdapter to build the wrapped value. Writing emits the type name and lets
 * that adapter add its keys to the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileRefAdapter : Adapter<PinotEntityConnectionHolder> {
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder2.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotEntityConnectionHolder {
    var typename: String? = null
    // Only index 0 is listed, so every other key is skipped and the loop ends at the object's end.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent type name throws IllegalStateException before the nested read starts.
    check(typename != null) { StringDecoder2.decode("").toString() }
    // The nested adapter reads from the object's first key again, so the reader must support going
    // back there.
    reader.rewind()
    val pinotEntityConnection = ItemBundleAdapter.fromJson(reader, customScalarAdapters)
    return PinotEntityConnectionHolder(
      typename = typename,
      pinotEntityConnection = pinotEntityConnection
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotEntityConnectionHolder,
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * The caller must have opened the object, because both the type name and the nested keys are
   * written into it directly.
   */
  internal fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotEntityConnectionHolder,
  ) {
    writer.name(StringDecoder2.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    ItemBundleAdapter.writeTo(writer, customScalarAdapters, value.pinotEntityConnection)
  }

  internal const val cacheSize: Int = 8
}
