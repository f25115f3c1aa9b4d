/*
 * Decodes a GameNode whose content depends on its GraphQL __typename. fromJson first reads only
 * the type name. It then rewinds the reader and, for each of two type conditions the name
 * satisfies, lets a fragment adapter read the same object again. toJson writes the type name and
 * then the fields of each present fragment into the same object.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object OptionalFragmentAdapter : Adapter<GameNode> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameNode {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing type name stops decoding with IllegalStateException, because both type checks need
    // it.
    checkNotNull(__typename) {
      StringDecoder.decode("")
    }
    // Rewinding returns the reader to the object's first field, so the fragment adapter sees every
    // field and not only those after __typename.
    reader.rewind()
    var onGame: GameEntry? = null
    // If the type name fails this condition, onGame stays null.
    if (possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      onGame = ListedRecordAdapter.fromJson(reader, customScalarAdapters)
    }
    // Rewinds again so the second fragment adapter reads from the start, whether or not the first
    // one ran.
    reader.rewind()
    var subGameInfo: FragmentDataWrapper? = null
    if (possibleTypes(StringDecoder.decode("")).evaluate(customScalarAdapters.variables(), __typename)) {
      subGameInfo = NodeWrapperAdapter2.fromJson(reader, customScalarAdapters)
    }
    return GameNode(
      typename = __typename,
      onGame = onGame,
      subGameInfo = subGameInfo
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GameNode) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.onGame != null) {
      ListedRecordAdapter.toJson(writer, customScalarAdapters, value.onGame)
    }
    if (value.subGameInfo != null) {
      NodeWrapperAdapter2.toJson(writer, customScalarAdapters, value.subGameInfo)
    }
  }
  private val RESPONSE_NAMES: List<String> = listOf(StringDecoder.decode(""))
}
