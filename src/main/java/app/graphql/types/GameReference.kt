package app.graphql.types

import com.apollographql.apollo3.api.Optional

// The reference part the game detail page's adaptive image asks for.
public data class GameReference(
  public val filter: Optional<EpisodeMode?> = Optional.Absent,
  public val fallback: Optional<Any?> = Optional.Absent,
)
