/*
 * Models one achievement as an immutable value with equality over all five fields and a natural
 * ordering for sorted lists. Ordering goes first to the status's own compareStatus and falls back
 * to the title. toString splices the companion's label strings between the field values.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

class Achievement(
    val key: String,
    val title: String,
    val description: String,
    val iconUrl: String?,
    val status: AchievementStatus
) : Comparable<Achievement> {

  /**
   * Status decides first. Only when statuses tie, such as two TypedStatus values that are both
   * visible, do titles decide, and they compare case-sensitively, so key, description and icon
   * never affect order.
   */
  override fun compareTo(other: Achievement): Int =
      this.status.compareStatus(other.status).let {
        if (it == 0) this.title.compareTo(other.title) else it
      }

  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + description.hashCode()
    // A null icon adds 0, which keeps the hash consistent with equals, where two null icons are
    // equal.
    result = 31 * result + (iconUrl?.hashCode() ?: 0)
    result = 31 * result + status.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other !is Achievement -> false
      else ->
          key == other.key &&
              title == other.title &&
              description == other.description &&
              iconUrl == other.iconUrl &&
              status == other.status
    }
  }

  override fun toString(): String = "$keyLabel$key$titleLabel$title$descriptionLabel$description$iconUrlLabel$iconUrl$statusLabel$status)"

  companion object {
    private lateinit var iconUrlLabel: String
    private lateinit var keyLabel: String
    private lateinit var titleLabel: String
    private lateinit var statusLabel: String
    private lateinit var descriptionLabel: String
    /**
     * This runs when the companion loads, so the lateinit labels are set before any toString reads
     * them.
     */
    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(decrypt: Boolean) {
      if (decrypt) {
        initStrings(false)
      }
      iconUrlLabel = AchievementCount.decrypt("")
      keyLabel = AchievementCount.decrypt("")
      titleLabel = AchievementCount.decrypt("")
      statusLabel = AchievementCount.decrypt("")
      descriptionLabel = AchievementCount.decrypt("")
    }
  }
}
