/*
 * Reads and writes a CellData from a JSON object that carries a type name plus two fragment views,
 * each applying only to certain types. The type name is read first. The reader is then rewound
 * before each view, so RequiredRefAdapter and NameHolderAdapter both parse the full object. The
 * matching conditions are evaluated with the current operation's variables.
 */
package app.graphql.adapters

import app.graphql.model2.CellData
import app.graphql.model2.ItemDetailsA
import app.graphql.model2.ItemExtras
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object StringWithTwoOptionalItemsAdapter : Adapter<CellData> {
  private val FIELD_NAMES: List<String> = listOf(StringDecoder.decodeString(""))

  const val FIELD_COUNT: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CellData {
    var typename: String? = null

    // Only the single listed name is matched; the loop ends on the first other result.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws IllegalStateException when the type name is missing, before either view is attempted.
    check(typename != null) {
        StringDecoder.decodeString("")
    }

    reader.rewind()

    var itemDetailsA: ItemDetailsA? = null

    // When this check is false, itemDetailsA stays null and the reader stays where the rewind put
    // it.
    if (possibleTypes(StringDecoder.decodeString("")).evaluate(
        customScalarAdapters.variables(),
        typename
      )
    ) {
      itemDetailsA = RequiredRefAdapter.fromJson(reader, customScalarAdapters)
    }

    // Rewinding again undoes whatever RequiredRefAdapter consumed, so the second view starts at
    // the first field.
    reader.rewind()

    var itemExtras: ItemExtras? = null

    if (possibleTypes(StringDecoder.decodeString("")).evaluate(
        customScalarAdapters.variables(),
        typename
      )
    ) {
      itemExtras = NameHolderAdapter.fromJson(reader, customScalarAdapters)
    }

    return CellData(
      typename = typename,
      itemDetailsA = itemDetailsA,
      itemExtras = itemExtras,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CellData) {
    writer.name(StringDecoder.decodeString(""))
    // Writes the type name first, then the fields of each non-null view merged into the same
    // object, in the order they were read.
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    if (value.itemDetailsA != null) {
      RequiredRefAdapter.toJson(writer, customScalarAdapters, value.itemDetailsA)
    }

    if (value.itemExtras != null) {
      NameHolderAdapter.toJson(writer, customScalarAdapters, value.itemExtras)
    }
  }
}
