/*
 * Reads and writes FragmentData as a JSON object holding a single required string, matched by the
 * only name in selectNames.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object StringValueAdapter : Adapter<FragmentData> {
  public const val SIZE: Int = 8

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FragmentData {
    var value: String? = null
    // Any result other than 0, including the end of the object, leaves the loop. A field repeated
    // in the input overwrites the earlier value.
    while(true) {
      when (reader.selectName(selectNames)) {
        0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without the field, value is still null and !! throws NullPointerException.
    return FragmentData(
      value = value!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: FragmentData,
  ) {
    writeValue(writer, adapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: FragmentData,
  ) {
    writer.name(EncodedStrings.decode(""))
    StringAdapter.toJson(writer, adapters, value.value)
  }

  private val selectNames: List<String> = listOf(
    EncodedStrings.decode("")
  )
}
