package app.graphql.types

// The filter of a product query (ProductQueryInput); nothing reads its fields.
public class ProductFilterInput
