package app.graphql.types

// The rating enum that app.adapters.StringScalarAdapter reads and writes (the page request's rating filter).
typealias ShapeKind = MpaaRating
