package app.graphql.model

// One entry of a board's page: the node that holds the entry. Read and written by WrapperAdapter5.
data class NodeHolder5(
  val node: LeaderboardNode,
)
