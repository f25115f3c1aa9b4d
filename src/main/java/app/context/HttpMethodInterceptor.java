/*
 * Sits in the Apollo interceptor chain and sets each request's HTTP method by operation kind
 * before passing the request on.
 */
package app.context;

import com.apollographql.apollo3.api.ApolloRequest;
import com.apollographql.apollo3.api.ApolloResponse;
import com.apollographql.apollo3.api.Mutation;
import com.apollographql.apollo3.api.Operation;
import com.apollographql.apollo3.api.http.HttpMethod;
import com.apollographql.apollo3.interceptor.ApolloInterceptor;
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain;

import kotlinx.coroutines.flow.Flow;

/**
 * Sends queries with one HTTP method and mutations with another.
 */
public final class HttpMethodInterceptor implements ApolloInterceptor {
    public final HttpMethod queryMethod;
    public final HttpMethod mutationMethod;

    public HttpMethodInterceptor(HttpMethod queryMethod, HttpMethod mutationMethod) {
        this.queryMethod = queryMethod;
        this.mutationMethod = mutationMethod;
    }

    @Override
    public <D extends Operation.Data> Flow<ApolloResponse<D>> intercept(ApolloRequest<D> request, ApolloInterceptorChain chain) {
        // Only a Mutation picks mutationMethod; queries and any other operation, such as a
        // subscription, get queryMethod.
        HttpMethod method = request.getOperation() instanceof Mutation ? mutationMethod : queryMethod;
        // newBuilder copies the request with the method set and leaves the caller's request as it
        // was; the copy goes down the chain.
        return chain.proceed(request.newBuilder().httpMethod(method).build());
    }
}
