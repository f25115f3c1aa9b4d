package app.graphql.adapters

// The stat results as ItemListAdapter reads them.
public typealias Item = app.graphql.model2.ItemDetail2
