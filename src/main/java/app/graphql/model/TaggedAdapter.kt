/*
 * Converts an ItemWrapper to and from a JSON object with a required string field and an optional
 * nested object. GroupAdapter reads and writes the nested object, and a JSON null there leaves
 * inner null. Fields are matched by their position in names, the same order toJson writes them in.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object TaggedAdapter : Adapter<ItemWrapper> {
  private val names = listOf<String>(DetailAdapter.decode(""), DetailAdapter.decode(""))

  const val size: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemWrapper {
    var message:  String? = null
    var inner:  TypenameHandle? = null
    
    while (true) {
      when (reader.selectName(names)) {
        0 -> message = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> inner = Adapters._nullable(Adapters._obj(GroupAdapter)).fromJson(reader, customScalarAdapters) as TypenameHandle?
        else -> break
      }
    }
    // The !! on message means an object without the string field fails with a NullPointerException
    // instead of producing an ItemWrapper.
    return ItemWrapper(
      name = message!!,
      inner = inner
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemWrapper) {
    writer.name(DetailAdapter.decode(""))
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name(DetailAdapter.decode(""))
    Adapters._nullable(Adapters._obj(GroupAdapter)).toJson(writer, customScalarAdapters, value.inner)
  }
}
