package app.graphql.model2

// A stat's result as the stats submitter reads it.
public typealias StatValue = ItemData3
