package app.graphql.types

// The wrapper of the page request's pack part: the OptionalWrapper that app.adapters.OptionalObjectInputAdapter2
// writes, under the name the request builders use.
typealias PackWrapper = OptionalWrapper
