package app.graphql.types

// The input app.adapters.PairInputAdapter writes (two required strings and an optional description), under the
// name that adapter reads it by.
typealias SearchFilterInput = OptionBlockAdapter
