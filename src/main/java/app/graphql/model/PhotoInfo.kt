package app.graphql.model

// The owner object of an item summary (ItemSummary.owner): the artwork holder that WrapperAdapter3 reads.
typealias PhotoInfo = ArtworkHolder
