/*
 * Converts SingleItemValue to and from a one-field JSON object whose value is an optional nested
 * object, which PageWithFragmentsAdapter parses and writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.model2.ItemValueElement
import app.graphql.model2.SingleItemValue

public object SingleItemAdapter : Adapter<SingleItemValue> {
  public const val bufferSize: Int = 8

  private val fieldNames: List<String> = listOf(Strings.decodeString(""))

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SingleItemValue {
    var `value`: ItemValueElement? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        // The buffered obj wrapper lets PageWithFragmentsAdapter rewind within the nested object;
        // a JSON null or a missing field leaves element null.
        0 -> value = PageWithFragmentsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> return SingleItemValue(value)
      }
    }
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SingleItemValue,
  ) {
    toJson(writer, customScalarAdapters, value)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SingleItemValue,
  ) {
    writer.name(Strings.decodeString(""))
    // The field name is written even when element is null, followed by JSON null.
    PageWithFragmentsAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.element)
  }
}
