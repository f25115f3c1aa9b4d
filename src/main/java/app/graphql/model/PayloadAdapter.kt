/*
 * Converts ContentData2 to and from JSON, mapping three optional object fields to game, action and
 * title. Each field is delegated: OptionalFragmentAdapter handles game, ResultAdapter2 handles
 * action and WrapperAdapter2 handles title. Each is wrapped in _nullable, so a JSON null gives
 * null. fromJson keeps reading until selectName gives an index outside names, and toJson writes
 * the fields in the same order as names.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import app.graphql.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object PayloadAdapter : Adapter<ContentData2> {
  private val names = listOf<String>(DetailAdapter.decode(""), DetailAdapter.decode(""), DetailAdapter.decode(""))

  const val size: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentData2 {
    // The local names differ from the properties they fill: repositoryName becomes game, nodes
    // becomes action and repositoryOwner becomes title.
    var repositoryName:  GameNode? = null
    var nodes:  TypedAction? = null
    var repositoryOwner:  IconHolder? = null
    
    while (true) {
      when (reader.selectName(names)) {
        // The extra true argument to _obj is passed for game and action but not for title. The
        // casts narrow each adapter's result to the property's type.
        0 -> repositoryName = Adapters._nullable(Adapters._obj(OptionalFragmentAdapter, true)).fromJson(reader, customScalarAdapters) as GameNode?
        1 -> nodes = Adapters._nullable(Adapters._obj(ResultAdapter2, true)).fromJson(reader, customScalarAdapters) as TypedAction?
        2 -> repositoryOwner = Adapters._nullable(Adapters._obj(WrapperAdapter2)).fromJson(reader, customScalarAdapters) as IconHolder?
        else -> break
      }
    }
    return ContentData2(
      game = repositoryName,
      action = nodes,
      title = repositoryOwner
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContentData2) {
    writer.name(DetailAdapter.decode(""))
    Adapters._nullable(Adapters._obj(OptionalFragmentAdapter, true)).toJson(writer, customScalarAdapters, value.game)

    writer.name(DetailAdapter.decode(""))
    Adapters._nullable(Adapters._obj(ResultAdapter2, true)).toJson(writer, customScalarAdapters, value.action)

    writer.name(DetailAdapter.decode(""))
    Adapters._nullable(Adapters._obj(WrapperAdapter2)).toJson(writer, customScalarAdapters, value.title)
  }
}
