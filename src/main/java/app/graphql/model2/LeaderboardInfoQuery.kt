/*
 * Requests board info keyed by leaderboardId. The id is the only variable, and
 * NullableWrapperAdapter, wrapped as an object adapter, reads the answer into NullableWrapper.
 */
package app.graphql.model2

import app.graphql.adapters.NullableWrapperAdapter
import app.graphql.types.ObjectTypeHolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The board's name, rank count and the times it was minted and updated.
public class LeaderboardInfoQuery(
  public val leaderboardId: String,
) : Query<NullableWrapper> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    // Writes a bare name–value pair, so the caller must already have opened the variables object.
    writer.name(StringDecoder.decode(""))
    StringAdapter.toJson(writer, adapters, leaderboardId)
  }

  override fun adapter(): Adapter<NullableWrapper> = NullableWrapperAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).build()

  /**
   * Always throws IllegalStateException, because no query text is available here.
   */
  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = StringDecoder.decode("") + leaderboardId + ')'

  override fun equals(other: Any?): Boolean = other is LeaderboardInfoQuery && leaderboardId == other.leaderboardId

  /**
   * A one-element list hashes to 31 + leaderboardId.hashCode(). For example, an id hashing to 5
   * gives 36, which stays consistent with equals.
   */
  override fun hashCode(): Int = listOf(leaderboardId).hashCode()

  public companion object
}
