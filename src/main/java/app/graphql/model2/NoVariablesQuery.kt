/*
 * Defines an Apollo query with no variables whose result is an ItemList2. Its root field is built
 * on the query object type with the ProfileSelections3 field list, and the response is parsed by
 * ListItemsAdapter wrapped as an object adapter. document() throws, so only id() and name()
 * identify the operation here.
 */
package app.graphql.model2

import app.graphql.adapters.ListItemsAdapter
import app.graphql.types.ObjectTypeHolderQuery
import app.selections.ProfileSelections3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class NoVariablesQuery : Query<ItemList2> {
  /**
   * Asking for the query text always raises IllegalStateException.
   */
  override fun document(): String = throw IllegalStateException(StringLookup2.decode(""))

  override fun id(): String = StringLookup2.decode("")

  override fun name(): String = StringLookup2.decode("")

  // This query takes no variables
  override fun serializeVariables(writer: JsonWriter, adapters: CustomScalarAdapters) {
  }

  override fun rootField(): CompiledField {
    return CompiledField.Builder(StringLookup2.decode(""), ObjectTypeHolderQuery.objectType()).selections(ProfileSelections3.fields).build()
  }

  /**
   * obj() wraps the adapter so that it reads and writes a JSON object.
   */
  override fun adapter(): Adapter<ItemList2> = ListItemsAdapter.obj()

  companion object
}
