package app.graphql.types

// The image key of the image variables is the enum WrapperScalarAdapter writes (their first field).
typealias ImageKey = SizeKind
