/*
 * Reads a PinotUiEntityItem in two passes over the same JSON object. The first pass reads only
 * __typename; after rewinding, the second reads the whole object again through
 * FragmentSpreadAdapter. toJson mirrors this by writing __typename and letting
 * FragmentSpreadAdapter add its fields to that same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("DEPRECATION")
object KeyedValueAdapter : Adapter<PinotUiEntityItem> {
  @Suppress("UNUSED_VARIABLE")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotUiEntityItem {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename fails here with IllegalStateException, before the fragment is read.
    check(__typename != null) {
      k5_2.lQZ("")
    }

    // rewind returns the reader to the start of the object so FragmentSpreadAdapter sees every
    // field, including those consumed or skipped in the first pass; the reader must support
    // rewinding.
    reader.rewind()
    val `entity`: NodeData = FragmentSpreadAdapter.fromJson(reader, customScalarAdapters)

    return PinotUiEntityItem(
      __typename = __typename,
      pinotUIEntity = entity
    )
  }

  @Suppress("UNUSED_VARIABLE")
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotUiEntityItem,
  ) {
    writer.name(k5_2.lQZ(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No name precedes this call, so the fragment's fields go straight into the current object
    // rather than under a nested key.
    FragmentSpreadAdapter.toJson(writer, customScalarAdapters, value.pinotUIEntity)

  }

  private val FIELD_NAMES: List<String> = listOf(
    k5_2.lQZ(""),
  )
  const val FIELD_COUNT: Int = 8
}
