/*
 * Reads an ExtraValue by first extracting the type name, then rewinding and parsing a
 * MediaFragmentData only when that type name is one of the fragment's listed possible types.
 * toJson does the reverse: it writes the type name and adds the fragment's fields only when a
 * fragment is present.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object TypedNodeAdapter : Adapter<ExtraValue> {
  private val fieldNames: List<String> = listOf(
      DetailAdapter.decode("")
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ExtraValue {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name stops parsing with IllegalStateException, because the fragment choice
    // below depends on it.
    check(__typename != null) {
      DetailAdapter.decode("")
    }
    // Moves back to the start of the object so PlayableEntityAdapter sees every key, including
    // those already read.
    reader.rewind()
    // evaluate tests __typename against the five listed types, using the operation variables. For
    // any other type, playableEntity is null and nothing more is read.
    val playableEntity : MediaFragmentData? = if (possibleTypes(DetailAdapter.decode(""), DetailAdapter.decode(""), DetailAdapter.decode(""), DetailAdapter.decode(""), DetailAdapter.decode("")).evaluate(customScalarAdapters.variables(),
        __typename)) PlayableEntityAdapter.fromJson(reader, customScalarAdapters) else null
    return ExtraValue(
      __typename = __typename,
      playableEntity = playableEntity
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ExtraValue,
  ) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null fragment writes only the type name key, which matches fromJson returning null for
    // unlisted types.
    value.playableEntity?.let {
      PlayableEntityAdapter.toJson(writer, customScalarAdapters, it)
    }
  }
}
