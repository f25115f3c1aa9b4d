/*
 * Holds a node's type name and item list; list is typed nullable yet is never null, since itemList
 * is required.
 */
package app.graphql.model2

// Read and written by app.graphql.adapters.NodeFragmentAdapter.
public data class EntryNodeData(
  val typeName: String,
  val itemList: app.graphql.model.ItemListData,
) {
  val __typename: String
    get() = typeName

  val list: app.graphql.model.ItemListData?
    get() = itemList
}
