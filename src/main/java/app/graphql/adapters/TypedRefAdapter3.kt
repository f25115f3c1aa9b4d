/*
 * Converts ItemFragmentA between JSON and its model: a required code parsed into the DisplayMode
 * enum and an optional nested summary. fromJson passes the raw string through StringReader.read
 * and DisplayMode.safeValueOf, and reads summary via NullableStringWrapperAdapter as a nullable
 * object. writeValue writes code as its rawValue and then summary, or null when summary is absent.
 */
package app.graphql.adapters

import app.graphql.model2.ItemFragmentA
import app.graphql.model2.ItemSummary
import app.graphql.types.DisplayMode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object TypedRefAdapter3 : Adapter<ItemFragmentA> {
  public const val SIZE: Int = 8

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ItemFragmentA {
    var code: DisplayMode? = null
    var summary: ItemSummary? = null
    while(true) {
      when (reader.selectName(selectNames)) {
        0 -> code = DisplayMode.safeValueOf(StringReader.read(reader, EncodedStrings.decode(""), customScalarAdapters, EncodedStrings.decode("")))
        1 -> summary = NullableStringWrapperAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // code is required, so a missing field throws NullPointerException; summary may be null.
    return ItemFragmentA(
      code = code!!,
      summary = summary
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ItemFragmentA,
  ) {
    writeValue(writer, adapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ItemFragmentA,
  ) {
    writer.name(EncodedStrings.decode(""))
    // The enum is written as its rawValue string, the form in which fromJson reads the field.
    writer.value(value.code.rawValue)
    writer.name(EncodedStrings.decode(""))
    NullableStringWrapperAdapter.obj().nullable().toJson(writer, adapters, value.summary)
  }

  private val selectNames: List<String> = listOf(
    EncodedStrings.decode(""),
    EncodedStrings.decode("")
  )
}
