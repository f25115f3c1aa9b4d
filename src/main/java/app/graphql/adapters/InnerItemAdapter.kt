/*
 * Turns an Inner item into a LinkedHashMap of its fields and writes such a map back.
 * NullableAnyAdapter handles each value, so nulls pass through in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// An item of Inner (read by NestedListAdapter as Any): its fields, by name, as the response holds them.
internal object InnerItemAdapter : Adapter<Any> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
    // The map keeps the read order, and toJson follows it.
    val fields = LinkedHashMap<String, Any?>()
    while (reader.hasNext()) {
      fields[reader.nextName()] = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
    }
    return fields
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
    // A value that is not a Map, or a key that is not a String, fails with ClassCastException.
    for ((name, field) in value as Map<*, *>) {
      writer.name(name as String)
      NullableAnyAdapter.toJson(writer, customScalarAdapters, field)
    }
  }
}
