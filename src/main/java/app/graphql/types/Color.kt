package app.graphql.types

// The color enum under the name app.graphql.adapters.ColorValueAdapter reads it by.
typealias Color = ColorKind
