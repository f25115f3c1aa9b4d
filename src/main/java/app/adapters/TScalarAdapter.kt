package app.adapters

// The ResourceRef enum's adapter under the name app.graphql.adapters.PairAdapter2 reads it by.
typealias TScalarAdapter = ResourceRefAdapter
