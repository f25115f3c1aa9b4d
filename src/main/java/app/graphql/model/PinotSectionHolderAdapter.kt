/*
 * Parses a polymorphic object in two passes: a first pass reads only the type-name field, then the
 * reader is rewound and, when that type name matches the possible types, DetailsAdapter2 reads the
 * section's fields from the same object. Writing mirrors this order, emitting the type name first
 * and then the section's fields only when they are present.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// Reads and writes PinotSectionHolder: its type name, and the section's fields when the type is a section.
object PinotSectionHolderAdapter : Adapter<PinotSectionHolder> {
  private val RESPONSE_NAMES: List<String> = listOf(DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSectionHolder {
    var typename: String? = null
    var pinotSectionData: MediaFragmentData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response without the type name fails here with an IllegalStateException, before any
    // section parsing is tried.
    check(typename != null) { DetailAdapter.decode("") }
    // Rewinding puts the reader back at the start of the object, so DetailsAdapter2 sees every
    // field, including those the first loop skipped or stopped on.
    reader.rewind()
    if (possibleTypes(DetailAdapter.decode("")).evaluate(customScalarAdapters.variables(), typename)) {
      pinotSectionData = DetailsAdapter2.fromJson(reader, customScalarAdapters)
    }
    return PinotSectionHolder(typename = typename, pinotSectionData = pinotSectionData)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PinotSectionHolder) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    val pinotSectionData = value.pinotSectionData
    if (pinotSectionData != null) {
      DetailsAdapter2.writeValue(writer, customScalarAdapters, pinotSectionData)
    }
  }
}
