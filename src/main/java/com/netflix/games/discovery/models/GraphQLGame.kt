/*
 * Wraps an ItemData summary together with an optional id, an optional navigation target and a
 * GameTrackingInfo, copying display values out of the summary once at construction. Equality,
 * hashing and toString cover only the four constructor values, never the derived ones.
 */
package com.netflix.games.discovery.models

import app.graphql.model.ItemData
import app.graphql.model.LinkPreview
import app.graphql.model.NavigationTarget

/**
 * Model of the Single [Game] entity
 */
class GraphQLGame(
    val summary: ItemData,
    val id: String?,
    val navigationTarget: NavigationTarget?,
    val trackingInfo: GameTrackingInfo
) {
  /**
   * These values are read once here and do not follow later changes in summary.
   */
  val rating = summary.rating
  val title = summary.title
  /**
   * A missing subtitle becomes an empty string.
   */
  val subtitle = summary.subtitle ?: ""
  /**
   * gameId is the same value as rating.
   */
  val gameId = rating
  val unifiedEntityId = trackingInfo.trackingId
  /**
   * Null when tags is null or empty.
   */
  val displayName = summary.tags?.firstOrNull()
  val linkPreview: LinkPreview? = summary.owner.data

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GraphQLGame) return false

    if (summary != other.summary) return false
    if (id != other.id) return false
    if (navigationTarget != other.navigationTarget) return false
    if (trackingInfo != other.trackingInfo) return false

    return true
  }

  /**
   * Standard multiply-by-31 combination in field order, with 0 for a null id or navigation target.
   */
  override fun hashCode(): Int {
    var result = summary.hashCode()
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (navigationTarget?.hashCode() ?: 0)
    result = 31 * result + trackingInfo.hashCode()
    return result
  }

  override fun toString(): String = StringBuilder(prefix)
      .append(summary)
      .append(idLabel).append(id)
      .append(navigationTargetLabel).append(navigationTarget)
      .append(trackingInfoLabel).append(trackingInfo).append(')')
      .toString()

  companion object {
    // cached
    private val prefix = GameTrackingInfo.decode("")
    private val idLabel = GameTrackingInfo.decode("")
    private val navigationTargetLabel = GameTrackingInfo.decode("")
    private val trackingInfoLabel = GameTrackingInfo.decode("")
  }
}
