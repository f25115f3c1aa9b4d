/*
 * Wraps Apollo's DefaultHttpRequestComposer for one endpoint URL and forwards every compose call
 * to it unchanged, keeping the URL readable as a field.
 */
package app.context;

import com.apollographql.apollo3.api.ApolloRequest;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer;
import com.apollographql.apollo3.api.http.HttpRequest;
import com.apollographql.apollo3.api.http.HttpRequestComposer;

/**
 * Composes each GraphQL operation as an HTTP request to the endpoint the transport's settings name.
 */
public final class EndpointRequestComposer implements HttpRequestComposer {
    public final String endpoint;
    private final DefaultHttpRequestComposer composer;

    public EndpointRequestComposer(String endpoint) {
        this.endpoint = endpoint;
        // Both fields are final and set only here, so using another endpoint takes a new composer.
        this.composer = new DefaultHttpRequestComposer(endpoint);
    }

    @Override
    public <D extends Operation.Data> HttpRequest compose(ApolloRequest<D> apolloRequest) {
        return composer.compose(apolloRequest);
    }
}
