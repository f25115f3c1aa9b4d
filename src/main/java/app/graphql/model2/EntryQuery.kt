/*
 * Requests one board entry keyed by leaderboardId. The id is written as the only variable, and
 * OptionalItemAdapter2, wrapped as an object adapter, reads the answer into
 * NgpLeaderboardQueryData.
 */
package app.graphql.model2

import app.graphql.adapters.OptionalItemAdapter2
import app.graphql.types.ObjectTypeHolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The player's own entry on a board.
public class EntryQuery(
  public val leaderboardId: String,
) : Query<NgpLeaderboardQueryData> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // Writes a bare name–value pair, so the variables object must already be open on writer.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, leaderboardId)
  }

  override fun adapter(): Adapter<NgpLeaderboardQueryData> = OptionalItemAdapter2.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  /**
   * Always throws IllegalStateException, so no query text can be had from this class.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = StringDecoder.decode("") + leaderboardId + ')'

  override fun equals(other: Any?): Boolean = other is EntryQuery && leaderboardId == other.leaderboardId

  /**
   * Hashes a one-element list, which gives 31 + leaderboardId.hashCode(), so equal ids give equal
   * hashes as equals needs.
   */
  override fun hashCode(): Int = listOf(leaderboardId).hashCode()

  public companion object
}
