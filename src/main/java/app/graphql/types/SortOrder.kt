package app.graphql.types

// The sort order of the image variables is the enum ScalarValueInputAdapter writes (their second and third fields).
typealias SortOrder = ScalarValueEnum
