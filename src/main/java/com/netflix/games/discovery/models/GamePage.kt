/*
 * Wraps a page key with value semantics: two pages are equal and hash alike exactly when their
 * keys match, and toString appends the key to a prefix decoded once in the companion.
 */
package com.netflix.games.discovery.models

import text.ToStringHelper

/**
 * Page key
 */
class GamePage(val key: String) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GamePage) return false

    if (key != other.key) return false

    return true
  }

  override fun hashCode(): Int = key.hashCode()

  override fun toString(): String = ToStringHelper.finish(StringBuilder(prefix), key, ')')

  companion object {
    // cached
    private val prefix = GameTrackingInfo.decode("")
  }
}
