/*
 * Requests the game's achievement list with no variables. ObjectListAdapter, wrapped as an object
 * adapter, reads the answer into ObjectList.
 */
package app.graphql.model2

import app.graphql.adapters.ObjectListAdapter
import app.graphql.types.ObjectTypeHolderQuery
import app.selections.QuerySelections2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// The game's achievements with the player's state of each.
public class FindEntryQuery : Query<ObjectList> {
  override fun id(): String = StringDecoder.decode("")

  override fun name(): String = StringDecoder.decode("")

  /**
   * Left empty because the query takes no variables, so nothing is written into the open variables
   * object.
   */
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<ObjectList> = ObjectListAdapter.obj()

  /**
   * This root field alone carries a selection set, QuerySelections2.SELECTIONS, besides its name
   * and type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = StringDecoder.decode(""),
    type = ObjectTypeHolderQuery.objectType()
  ).selections(selections = QuerySelections2.SELECTIONS).build()

  override fun document(): String = error(StringDecoder.decode(""))

  /**
   * Every instance equals every other because the class holds no state; hashCode uses the class,
   * so it agrees with this.
   */
  override fun equals(other: Any?): Boolean = other is FindEntryQuery

  override fun hashCode(): Int = FindEntryQuery::class.hashCode()

  public companion object
}
