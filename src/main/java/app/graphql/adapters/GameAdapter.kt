/*
 * Builds a Game from a response object in two passes. The first pass collects the type name and
 * the unified entity id. The reader is then rewound so RecordAdapter can read the game fields from
 * the start of the same object. Writing mirrors this, emitting the two strings and then
 * RecordAdapter's fields into the same object.
 */
package app.graphql.adapters

import app.graphql.model2.OnGame
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery.Game

/**
 * An adapter that will process the json stream and return an object of the response type.
 */
object GameAdapter : Adapter<Game> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Game {
    var __typename: String? = null
    var unifiedEntityId: String? = null
    var onGame: OnGame? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unifiedEntityId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Fails with IllegalStateException when the type name is absent, before the second pass
    // starts.
    check(__typename != null) { Strings.decodeString("") }
    // The game fields are read again from the start of the object.
    reader.rewind()
    // RecordAdapter runs whatever the type name is, so onGame is always assigned from this call.
    onGame = RecordAdapter.fromJson(reader, customScalarAdapters)

    // A missing unifiedEntityId throws NullPointerException here, and only after the record has
    // already been read.
    return Game(
      __typename = __typename,
      unifiedEntityId = unifiedEntityId!!,
      onGame = onGame
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Game) {
    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name(Strings.decodeString(""))
    StringAdapter.toJson(writer, customScalarAdapters, value.unifiedEntityId)

    RecordAdapter.writeValue(writer, customScalarAdapters, value.onGame)
  }

  private val RESPONSE_NAMES = listOf(Strings.decodeString(""), Strings.decodeString(""))
}
