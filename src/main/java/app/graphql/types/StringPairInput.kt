package app.graphql.types

// An input pair of strings: an achievement's id and the time it was reached.
data class StringPairInput(val first: String, val second: String)
