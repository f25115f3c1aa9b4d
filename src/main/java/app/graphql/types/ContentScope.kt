package app.graphql.types

// The content scope of a product query (ProductQueryInput); nothing reads its values.
public enum class ContentScope
