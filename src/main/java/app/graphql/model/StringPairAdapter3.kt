/*
 * Apollo adapter that maps a GameIdentifier to a JSON object with two nullable string fields, a
 * game id and a unified entity id. Reading keeps whatever each known field holds and leaves absent
 * fields null. Writing always emits both names and writes JSON null for a missing value.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object StringPairAdapter3 : Adapter<GameIdentifier> {
  private val fieldNames = listOf(StringDecoder.decode(""), StringDecoder.decode(""))

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameIdentifier {
    var gameId: String? = null
    var gameUnifiedEntityId: String? = null
    while (true) {
      // Indices 0 and 1 follow the order of fieldNames. Reordering that list would swap which
      // property each value is stored in.
      when (reader.selectName(fieldNames)) {
        0 -> gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> gameUnifiedEntityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GameIdentifier(gameId, gameUnifiedEntityId)
  }

  fun writeStringPair(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameIdentifier) {
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameId)
    // Both names are written even when a value is null, so the output shape does not depend on the
    // data.
    writer.name(StringDecoder.decode(""))
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameUnifiedEntityId)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameIdentifier) {
    writeStringPair(writer, customScalarAdapters, value)
  }

  const val SCHEMA_VERSION = 8
}
