/*
 * Wraps a single optional nested object, read and written through a buffered, nullable object
 * adapter.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ItemListAdapter : Adapter<ConfigHolder> {
  private val fieldNames = listOf<String>(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigHolder {
    var config:ConfigurationVariant? = null
    while (true) {
      val selectName = reader.selectName(fieldNames)
      when   {
        selectName==0 -> {
          // nullable() turns a JSON null into null. A missing key also leaves config null, so both
          // cases give ConfigHolder(null).
          config = ConditionalFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          continue
        }
        else -> {
        }
      }
      break
    }
    return ConfigHolder(config)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfigHolder,
  ) {
    writer.name(DetailAdapter.decode(""))
    // The name is written even when the value is null, which gives an explicit JSON null rather
    // than omitting the key.
    ConditionalFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.handleConfiguration)
  }
}
