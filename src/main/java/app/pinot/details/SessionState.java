/*
 * A plain mutable holder for a request client and a GraphQL repository.
 */
package app.pinot.details;

import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository;

import config.RequestConfig;

public final class SessionState {
    public RequestConfig client;
    public GraphQLRepository repository;
}
