package app.graphql.model2

import com.apollographql.apollo3.api.Query

// Read and written by app.graphql.adapters.TagListAdapter.
public data class UnlockAchievementsData(
  val list: List<MultiFragment>,
) : Query.Data
