/*
 * Query data holding a list of NodeRef entries, also readable through the alias items.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.ObjectListAdapter.
public data class ObjectList(
  val list: List<NodeRef>,
) : Query.Data {
  val items: List<NodeRef>
    get() = list
}
