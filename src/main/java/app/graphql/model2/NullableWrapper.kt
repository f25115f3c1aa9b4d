/*
 * Query data with one optional InnerValue, readable as innerValue or through its alias, resource.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.NullableWrapperAdapter.
public data class NullableWrapper(
  val innerValue: InnerValue?,
) : Query.Data {
  val resource: InnerValue?
    get() = innerValue
}
