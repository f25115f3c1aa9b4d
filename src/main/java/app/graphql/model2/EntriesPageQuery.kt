/*
 * Describes a query for the entries starting at a given rank on a leaderboard. serializeVariables
 * writes leaderboardId and then startRank. adapter() reads the answer with OptionalNodeAdapter
 * into EntriesResponseData, the same type EntriesQuery uses, so both answers go through one
 * parser.
 */
package app.graphql.model2

import app.graphql.adapters.OptionalNodeAdapter
import app.graphql.types.ObjectTypeHolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The entries from the top of a board; the answer has the shape of the entries around the player.
public class EntriesPageQuery(
  public val leaderboardId: String,
  public val startRank: Int,
) : Query<EntriesResponseData> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, leaderboardId)
    writer.name(StringDecoder.decode(""))
    // startRank is written as a plain int, and the query adds no check on its range, so a negative
    // rank goes out unchanged.
    IntAdapter.toJson(writer, adapters, startRank)
  }

  override fun adapter(): Adapter<EntriesResponseData> = OptionalNodeAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = StringDecoder.decode("") + leaderboardId + StringDecoder.decode("") + startRank + ')'

  /**
   * Equality and hashCode use both variables; for example, two queries for the same board with
   * startRank 1 are equal.
   */
  override fun equals(other: Any?): Boolean = other is EntriesPageQuery && leaderboardId == other.leaderboardId && startRank == other.startRank

  override fun hashCode(): Int = listOf(leaderboardId, startRank).hashCode()

  public companion object
}
