/*
 * Describes one section of GraphQLGame items with an optional header and title, a position, a
 * next-page flag and a cursor. equals, hashCode and toString are written out over the seven
 * constructor fields, and the nested Header does the same for its three fields. The toString
 * labels are decoded once per companion object and reused. isVisible and name derive from the
 * constructor values and take no part in equality.
 */
package com.netflix.games.discovery.models

import hashing.HashCombiner
import text.ToStringHelper

/**
 * Game Section of multiple [Game] instances
 */
data class GameSection(
    val id: String,
    val header: Header?,
    val title: String?,
    val items: List<GraphQLGame>,
    val index: Int,
    val hasNextPage: Boolean,
    val cursor: String?
) {
  /**
   * Fixed at construction, so a section with an empty list reports not visible.
   */
  val isVisible = items.isNotEmpty()
  val name: String get() = id

  /**
   * Fields are mixed in declaration order with multiplier 31; a null header, title or cursor
   * contributes 0 through Kotlin's nullable hashCode.
   */
  override fun hashCode(): Int {
    var result = id.hashCode() * 31
    result = (result + header.hashCode()) * 31
    result = (result + title.hashCode()) * 31
    result = (items.hashCode() + result) * 31
    result = HashCombiner.combine(index, result, 31)
    result = (hasNextPage.hashCode() + result) * 31
    return result + cursor.hashCode()
  }

  /**
   * Checks the same seven fields as hashCode, so equal sections always hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameSection) return false

    if (id != other.id) return false
    if (header != other.header) return false
    if (title != other.title) return false
    if (items != other.items) return false
    if (index != other.index) return false
    if (hasNextPage != other.hasNextPage) return false
    if (cursor != other.cursor) return false

    return true
  }

  /**
   * Fields print in declaration order, with the label named subtitleLabel placed before the
   * cursor.
   */
  override fun toString(): String {
    return ToStringHelper.finish(
        StringBuilder(prefix).append(id)
            .append(headerLabel).append(header)
            .append(titleLabel).append(title)
            .append(itemsLabel).append(items)
            .append(indexLabel).append(index)
            .append(expandedLabel).append(hasNextPage)
            .append(subtitleLabel),
        cursor, ')'
    )
  }

  /**
   * Full section header
   */
  class Header(
      val bannerUrl: String?,
      val headline: String?,
      val subHeadline: String?
  ) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Header) return false

      if (bannerUrl != other.bannerUrl) return false
      if (headline != other.headline) return false
      if (subHeadline != other.subHeadline) return false

      return true
    }

    /**
     * Null fields contribute 0, so a header with all three null hashes to 0.
     */
    override fun hashCode(): Int {
      var result = bannerUrl.hashCode() * 31
      result = (result + headline.hashCode()) * 31
      return result + subHeadline.hashCode()
    }

    override fun toString(): String {
      return ToStringHelper.finish(
          StringBuilder(prefix).append(bannerUrl)
              .append(headlineLabel).append(headline)
              .append(subHeadlineLabel),
          subHeadline, ')'
      )
    }

    companion object {
      // cached
      private val prefix = GameTrackingInfo.decode("")
      private val headlineLabel = GameTrackingInfo.decode("")
      private val subHeadlineLabel = GameTrackingInfo.decode("")
    }
  }

  companion object {
    // cached
    private val prefix = GameTrackingInfo.decode("")
    private val headerLabel = GameTrackingInfo.decode("")
    private val titleLabel = GameTrackingInfo.decode("")
    private val itemsLabel = GameTrackingInfo.decode("")
    private val indexLabel = GameTrackingInfo.decode("")
    private val expandedLabel = GameTrackingInfo.decode("")
    private val subtitleLabel = GameTrackingInfo.decode("")
  }
}
