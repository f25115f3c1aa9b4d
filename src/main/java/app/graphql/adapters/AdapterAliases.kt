package app.graphql.adapters

// Names under which the adapters of this package read the models.
public typealias MultiFragment = app.graphql.model2.MultiFragmentData
