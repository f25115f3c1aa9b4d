/*
 * Reads and writes an NgpLeaderboard: one required string and an optional TitledRef fragment, both
 * read from the same JSON object. fromJson scans for the string, rewinds, and calls
 * TitledRefAdapter only when the type condition holds for the operation variables and that string.
 * The reader must therefore support rewind. writeValue writes the string and, if present, the
 * fragment's fields into the object the caller opened.
 */
package app.graphql.adapters

import app.graphql.model2.NgpLeaderboard
import app.graphql.model2.TitledRef
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

internal object ConditionalItemAdapter : Adapter<NgpLeaderboard> {
  private val RESPONSE_NAMES: List<String> = listOf(
      ""
  )

  public val ADAPTER_VERSION: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NgpLeaderboard {
    var _name: String? = null
    var _titledRef: TitledRef? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A missing string fails here, before the reader is rewound or the condition is checked.
    if (_name == null) {
      throw IllegalStateException("")
    }

    // The fragment is read again from the start of the object.
    reader.rewind()
    if (possibleTypes("").evaluate(customScalarAdapters.variables(), _name)) {
      _titledRef = TitledRefAdapter.fromJson(reader, customScalarAdapters)
    }

    // titledRef stays null whenever the type condition was false.
    return NgpLeaderboard(
      name = _name!!,
      titledRef = _titledRef
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NgpLeaderboard
  ) {
    writer.name("")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    if (value.titledRef != null) {
      TitledRefAdapter.writeValue(writer, customScalarAdapters, value.titledRef)
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NgpLeaderboard
  ) {
    writeValue(writer, customScalarAdapters, value)
  }
}
