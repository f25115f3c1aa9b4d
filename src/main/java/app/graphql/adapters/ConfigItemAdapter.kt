/*
 * Copies a ConfigItem's fields to and from a JSON object with no fixed schema, keeping every name
 * and value as found. Neither method opens or closes the object, so the caller must already be
 * inside it when reading and must wrap the writing.
 */
package app.graphql.adapters

import app.graphql.model2.ConfigItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// The login configuration's entry: each field kept as read, under its own name.
internal object ConfigItemAdapter : Adapter<ConfigItem> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfigItem {
    // Insertion order lets toJson write the fields back in the order they were read; a repeated
    // name keeps its first place but takes its last value.
    val fields = LinkedHashMap<String, Any?>()
    while (reader.hasNext()) {
      fields[reader.nextName()] = AnyAdapter.fromJson(reader, customScalarAdapters)
    }
    return ConfigItem(fields = fields)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ConfigItem
  ) {
    for ((name, fieldValue) in value.fields) {
      writer.name(name)
      // AnyAdapter takes a non-null value, so a null field goes out as JSON null instead.
      if (fieldValue == null) writer.nullValue() else AnyAdapter.toJson(writer, customScalarAdapters, fieldValue)
    }
  }
}
