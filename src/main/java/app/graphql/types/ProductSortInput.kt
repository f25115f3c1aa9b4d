package app.graphql.types

// The sort order of a product query (ProductQueryInput); nothing reads its fields.
public class ProductSortInput
