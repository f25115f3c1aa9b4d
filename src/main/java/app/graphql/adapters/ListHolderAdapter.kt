/*
 * Converts a ListHolder to and from a JSON object that holds one optional nested fragment bundle.
 */
package app.graphql.adapters

import app.graphql.model2.FragmentBundle
import app.graphql.model2.ListHolder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ListHolderAdapter : Adapter<ListHolder> {
  private val FIELD_NAMES = listOf(
      decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ListHolder {
    var bundle: FragmentBundle? = null

    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object so FragmentBundleAdapter can rewind within it.
        // nullable() turns a JSON null into a null bundle.
        0 -> bundle = FragmentBundleAdapter.obj(true).nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }


    // A missing field leaves bundle null, the same result as an explicit JSON null.
    return ListHolder(bundle
      = bundle
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ListHolder,
  ) {
    // The field is always written, so a null bundle goes out as JSON null.
    writer.name(decodeString(""))
    FragmentBundleAdapter.obj(true).nullable()
        .toJson(writer, customScalarAdapters, value.bundle)
  }
}
