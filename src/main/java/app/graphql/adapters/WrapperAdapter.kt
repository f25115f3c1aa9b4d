/*
 * Converts WrapperData to and from a JSON object with one field, whose value is either null or a
 * nested object parsed by DualFragmentAdapter.
 */
package app.graphql.adapters

import app.graphql.model2.DualFragment
import app.graphql.model2.WrapperData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object WrapperAdapter : Adapter<WrapperData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WrapperData {
    var value: DualFragment? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) reads the nested object fully into a buffer before DualFragmentAdapter sees
        // it, so that adapter may rewind inside it. nullable() lets a JSON null produce a null
        // dual.
        0 -> value = DualFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return WrapperData(
      dual = value
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WrapperData) {
    writer.name(Strings.decodeString(""))
    // Uses the same chain as parsing, so a null dual is written as JSON null and any other value
    // as a nested object.
    DualFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.dual)
  }

  private val FIELD_NAMES = listOf(Strings.decodeString(""))
}
