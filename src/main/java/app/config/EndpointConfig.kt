package app.config

/** The settings a GraphQL client is built from. */
interface EndpointConfig
