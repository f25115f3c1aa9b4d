package app.graphql.model2

import com.apollographql.apollo3.api.Mutation

// Read and written by app.graphql.adapters.SubmitMutationAdapter: SubmitMutation's one root field, a union
// whose fragments hold a required string (the success) and a nullable one (the error).
public data class SubmitMutationData(
  val result: ResetPreferredLanguageResult,
) : Mutation.Data
