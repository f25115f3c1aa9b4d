/*
 * Reads and writes a Url as a JSON object holding a single nullable string field, whose name comes
 * from DetailAdapter.decode.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LabelAdapter : Adapter<Url> {
  private val fieldNames: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Url {
    var url: String? = null

    while (true) {
      // Any selectName result other than 0 ends the loop, so a missing field leaves url null and
      // yields Url(null) rather than an error.
      when (reader.selectName(fieldNames)) {
        0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Url(url)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Url) {
    writer.name(DetailAdapter.decode(""))
    // A null url is written as a JSON null under the field name.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }

  val version = 8
}
