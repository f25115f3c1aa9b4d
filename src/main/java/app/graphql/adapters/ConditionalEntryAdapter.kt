/*
 * Reads and writes ConditionalEntry, whose items part applies only to some GraphQL types. fromJson
 * reads the type name and rewinds. It then parses items through ListWrapperAdapter only when that
 * name matches itemsTypes under the current variables; otherwise items stays null. writeValue
 * mirrors this by writing items only when present, so a round trip keeps the same shape.
 */
package app.graphql.adapters

import app.graphql.model.ListWrapperAdapter
import app.graphql.model2.ConditionalEntry
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BTerm
import com.apollographql.apollo3.api.BooleanExpression
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object ConditionalEntryAdapter : Adapter<ConditionalEntry> {
  public const val SIZE: Int = 8

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConditionalEntry {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(selectNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The type name is required because the items check below depends on it; a missing one throws
    // IllegalStateException.
    checkNotNull(__typename) {
      EncodedStrings.decode("")
    }
    reader.rewind()
    val items = if (itemsTypes.evaluate(customScalarAdapters.variables(), __typename)) ListWrapperAdapter.fromJson(reader, customScalarAdapters) else null

    return ConditionalEntry(
      __typename = __typename,
      items = items
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ConditionalEntry,
  ) {
    writeValue(writer, adapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: ConditionalEntry,
  ) {
    writer.name(EncodedStrings.decode(""))
    StringAdapter.toJson(writer, adapters, value.__typename)
    if (value.items != null) {
      ListWrapperAdapter.writeValue(writer, adapters, value.items)
    }
  }

  private val selectNames: List<String> = listOf(
    EncodedStrings.decode("")
  )

  /**
   * Built once when the object loads. evaluate returns true only when the type name is one of the
   * possible types listed here.
   */
  private val itemsTypes: BooleanExpression<BTerm> = possibleTypes(EncodedStrings.decode(""))
}
