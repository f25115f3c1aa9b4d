package app.graphql.types

// The input pair of strings (an achievement's id and the time it was reached) is the type layer's StringPair.
typealias StringPairInput = StringPair
