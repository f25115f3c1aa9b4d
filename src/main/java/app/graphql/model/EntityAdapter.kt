/*
 * Reads and writes CardFragmentData, whose three optional parts are each filled only when the type
 * name read from the JSON satisfies a possible-types condition. fromJson first collects the type
 * name into title and fails if it is absent. Then, for each part, it rewinds the reader and
 * evaluates the condition against the request variables before calling that part's adapter. toJson
 * writes the type name and then only the parts that are non-null.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object EntityAdapter : Adapter<CardFragmentData> {
  private val selectNames: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CardFragmentData {
    var title: String? = null
    var thumbnail: AggregatedStat2? = null
    var badge: TypenameValue? = null
    var action: TypenameHolder? = null
    while (true) {
      when (reader.selectName(selectNames)) {
        0 -> 
          title = StringAdapter.fromJson(reader,
              customScalarAdapters)
        else -> break
      }
    }
    // A missing type name throws IllegalStateException with the decoded message, since every later
    // condition needs it.
    check(title != null) {
      DetailAdapter.decode("")
    }
    reader.rewind()
    // When the condition is false the reader is not consumed and thumbnail stays null; the next
    // rewind still resets the position.
    if (possibleTypes(
        DetailAdapter.decode("")).evaluate(customScalarAdapters.variables(), title)) {
      thumbnail = NamedCountAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(
        DetailAdapter.decode("")).evaluate(customScalarAdapters.variables(), title)) {
      badge = NameHolderAdapter.fromJson(reader, customScalarAdapters)
    }
    reader.rewind()
    if (possibleTypes(
        DetailAdapter.decode("")).evaluate(customScalarAdapters.variables(), title)) {
      action = SingleValueAdapter.fromJson(reader, customScalarAdapters)
    }
    return CardFragmentData(
      title = title,
      thumbnail = thumbnail,
      badge = badge,
      action = action
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CardFragmentData,
  ) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    value.thumbnail?.let { NamedCountAdapter.toJson(writer, customScalarAdapters, it) }
    value.badge?.let { NameHolderAdapter.toJson(writer, customScalarAdapters, it) }
    value.action?.let { SingleValueAdapter.toJson(writer, customScalarAdapters, it) }
  }

  public const val cacheSize: Int = 8
}
