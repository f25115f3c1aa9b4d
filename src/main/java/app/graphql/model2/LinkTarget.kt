/*
 * Sends a mutation whose only variable is a list of TripleValueInput stats. ItemListAdapter,
 * wrapped as an object adapter, reads the answer into SubmitStatValuesData. The root field uses
 * the mutation type from ObjectTypeHolderMutation.
 */
package app.graphql.model2

import app.adapters.TripleValueInputAdapter
import app.graphql.adapters.ItemListAdapter
import app.graphql.types.ObjectTypeHolderMutation
import app.graphql.types.TripleValueInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

// Submits the given stat values; the answer holds one result per value, in order.
public class LinkTarget(
  public val stats: List<TripleValueInput>,
) : Mutation<SubmitStatValuesData> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
    writer.name(StringDecoder.decode(""))
    // Writes the list as a JSON array in list order, each element as an object; an empty list
    // writes [].
    TripleValueInputAdapter.obj().list().toJson(writer, adapters, stats)
  }

  override fun adapter(): Adapter<SubmitStatValuesData> = ItemListAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderMutation.objectType()
  ).build()

  override fun document(): String = error(StringDecoder.decode(""))

  override fun toString(): String = "${StringDecoder.decode("")}$stats)"

  /**
   * List equality depends on order, so the same stats in another order make an unequal mutation,
   * and stats.hashCode follows the same order.
   */
  override fun equals(other: Any?): Boolean = other is LinkTarget && stats == other.stats

  override fun hashCode(): Int = stats.hashCode()

  public companion object
}
