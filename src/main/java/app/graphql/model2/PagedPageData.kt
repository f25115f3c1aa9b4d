package app.graphql.model2

// The page of entries before or after a cursor has the shape of the entries around the player.
public typealias PagedPageData = EntriesPageData
