/*
 * Holds the unlock mutation's parsed answer, and results() returns the very list the instance was
 * built with.
 */
package app.graphql.model2

import com.apollographql.apollo3.api.Mutation

// Read and written by app.graphql.adapters.TagListAdapter.
public data class UnlockAchievementsData(
  val list: List<MultiFragmentData>,
) : Mutation.Data {
  fun results(): List<MultiFragmentData> = list
}
