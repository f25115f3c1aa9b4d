/*
 * Reads a GameEntityRef in two passes over one object and writes it back. The first pass takes the
 * type name and entity id. It then rewinds and, only when the type name is among the game's
 * possible types, reads again through NamedNestedValueAdapter. toJson writes the two fields and
 * then the game's fields into the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// Reads and writes [GameEntityRef]: its type name, its entity id, and the game's part when the type is a game.
object ConditionalItemAdapter : Adapter<GameEntityRef> {
  /**
   * Index 0 is the type name and index 1 the entity id; toJson writes the same names in the same
   * order.
   */
  private val selectNames: List<String> = listOf(DetailAdapter.decode(""), DetailAdapter.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameEntityRef {
    var __typename: String? = null
    var unifiedEntityId: String? = null
    while (true) {
      when (reader.selectName(selectNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each check throws IllegalStateException with the model's label when its field was absent,
    // and after both checks the values are known to be non-null.
    check(__typename != null) { GameEntityRef.TYPENAME_CHECK_LABEL }
    check(unifiedEntityId != null) { GameEntityRef.UNIFIED_ENTITY_ID_CHECK_LABEL }

    // Goes back to the object's first field so the game adapter sees the whole object, which needs
    // a reader that can rewind, such as the buffered one obj(true) provides.
    reader.rewind()
    var onGame: GameNode2? = null
    // evaluate tests the read type name against the possible types, with the request's variables
    // available.
    if (possibleTypes(DetailAdapter.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      onGame = NamedNestedValueAdapter.fromJson(reader, customScalarAdapters)
    }
    return GameEntityRef(__typename = __typename, unifiedEntityId = unifiedEntityId, onGame = onGame)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GameEntityRef) {
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name(DetailAdapter.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)
    // A null onGame adds nothing, so a ref that is not a game is written with just its two fields.
    value.onGame?.let { NamedNestedValueAdapter.toJson(writer, customScalarAdapters, it) }
  }
}
