package app.graphql.adapters

// The page of entries before or after a cursor is read as the entries around the player are.
public typealias RefPayloadAdapter = TypedFragmentAdapter
