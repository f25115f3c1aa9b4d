/*
 * Converts an Image that holds one optional nested object. fromJson reads the single listed field
 * through StringAndOptionalObjectsAdapter. toJson writes the same field name followed by the
 * object, or by a JSON null.
 */
package app.graphql.adapters

import app.graphql.model2.Image
import app.graphql.model2.StringAndOptionalObjectsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ImageAdapter : Adapter<Image> {
  private val RESPONSE_NAMES: List<String> = listOf(decodeString(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Image {
    var stringAndObjects: StringAndOptionalObjectsData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so the inner adapter can rewind within it.
        // nullable() turns a JSON null into a null stringAndObjects.
        0 ->
            stringAndObjects =
            StringAndOptionalObjectsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent field also leaves stringAndObjects null, so Image treats absence and explicit null
    // alike.
    return Image(
      stringAndObjects
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Image
  ) {
    writer.name(decodeString(""))
    StringAndOptionalObjectsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.stringAndObjects)
  }
}
