package app.graphql.types

// The wrapper of the page request's product part: the OptionalWrapper that app.adapters.OptionalObjectInputAdapter2
// writes, under the name the request builders use.
typealias ProductsWrapper = OptionalWrapper
