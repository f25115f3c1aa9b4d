package graphql

/** The GraphQL repository, under the name some callers import. */
typealias GraphQLRepositoryImpl = repository.GraphQLRepository2
