/*
 * Reads and writes a NamedFragment whose JSON object carries a required typename, an optional
 * nested info object and further fields parsed by MediaItemAdapter. fromJson picks out the first
 * two, rewinds, and passes the whole object to MediaItemAdapter for the meta part. toJson writes
 * typename and info, then lets MediaItemAdapter append its fields.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object TileAdapter : Adapter<NamedFragment> {
  private val fieldNames: List<String> = listOf(DetailAdapter.decode(""), DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NamedFragment {
    var typename: String? = null
    var info: EdgeConnection? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // An info field that is JSON null or absent leaves info null; obj() deals with the braces
        // of the nested object.
        1 -> info = ResultBundleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    checkNotNull(typename) { DetailAdapter.decode("") }

    // Rewinding lets MediaItemAdapter read the object from its start rather than after the fields
    // already consumed.
    reader.rewind()

    val mediaItem = MediaItemAdapter.fromJson(reader, customScalarAdapters)

    return NamedFragment(typename, info, mediaItem)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NamedFragment) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name(DetailAdapter.decode(""))
    ResultBundleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.info)
    MediaItemAdapter.toJson(writer, customScalarAdapters, value.meta)
  }

  val version = 8
}
