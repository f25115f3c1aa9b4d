/*
 * Converts LeaderboardQueryData to and from JSON, handing its one nullable object field to
 * ConditionalItemAdapter with buffering.
 */
package app.graphql.adapters

import app.graphql.model2.LeaderboardQueryData
import app.graphql.model2.NgpLeaderboard
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OptionalWrapperAdapter : Adapter<LeaderboardQueryData> {
  private val FIELD_NAMES: List<String> = listOf(StringDecoder.decodeString(""))

  const val FIELD_COUNT: Int = 8

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardQueryData {
    var ngpLeaderboard: NgpLeaderboard? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() yields null for a JSON null; otherwise the object is buffered so
        // ConditionalItemAdapter may rewind over it.
        0 -> ngpLeaderboard =
            ConditionalItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // ngpLeaderboard stays null both when the field is absent and when it is JSON null.
    return LeaderboardQueryData(ngpLeaderboard = ngpLeaderboard)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardQueryData) {
    writer.name(StringDecoder.decodeString(""))
    // A null ngpLeaderboard is written as JSON null, so the key is always present in the output.
    ConditionalItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
  }
}
