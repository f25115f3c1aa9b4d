/*
 * Wraps a single required ConfigData object and delegates the nested object to ConfigDataAdapter
 * through obj() on both the read and write paths.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.ConfigData
import app.graphql.model2.ConfigWrapper as ObjectWrapper

object WrappedObjectAdapter : Adapter<ObjectWrapper> {
  const val fieldCount = 8

  private val RESPONSE_NAMES =
    listOf(StringAndObjectAdapter.decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ObjectWrapper {
    var config: ConfigData? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() lets ConfigDataAdapter work on the nested object value found under this name.
        0 -> config = ConfigDataAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // config!! throws NullPointerException when the name is absent. ConfigWrapper is used here
    // under the ObjectWrapper alias.
    return ObjectWrapper(
      config = config!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    value: ObjectWrapper,
  ) {
    writer.name(StringAndObjectAdapter.decodeString(""))
    ConfigDataAdapter.obj().toJson(writer, adapters, value.config)
  }
}
