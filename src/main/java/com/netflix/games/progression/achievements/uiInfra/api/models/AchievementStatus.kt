/*
 * Defines the two kinds of achievement status and the one ordering they share. UnlockedStatus and
 * TypedStatus both implement compareStatus and compareTo by passing themselves to
 * AchievementStatusComparator. Every comparison therefore follows the same rules, whichever side
 * it starts from. Each class keeps its own value equality and hash over its fields, and its own
 * companion labels for toString.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models

import java.util.Date

import types.AchievementType

sealed interface AchievementStatus : Comparable<AchievementStatus> {
  object AchievementStatusComparator {
    /**
     * Unlocked statuses come before typed ones. Unlocked ones are ordered newest date first, with
     * missing dates last; typed ones are ordered visible before hidden.
     */
    @JvmStatic
    fun compareStatuses(status: AchievementStatus?, other: AchievementStatus): Int =
        if (status is UnlockedStatus && other is TypedStatus) {
          -1
        } else if (status is TypedStatus && other is UnlockedStatus) {
          1
        } else if (status is UnlockedStatus && other is UnlockedStatus) {
          // Two unlocked statuses that both lack a date tie at 0.
          if (status.unlockedDate == null && other.unlockedDate == null) {
            0
          } else {
            // An undated status sorts after a dated one. Between two dates, Date.compareTo is
            // negated to put the newest first: an older status against a newer one gives -1, times
            // -1 gives 1, so the older one sorts after.
            when {
              status.unlockedDate == null -> 1
              other.unlockedDate == null -> -1
              else -> status.unlockedDate.compareTo(other.unlockedDate).times(-1)
            }
          }
        } else if (status is TypedStatus && other is TypedStatus) {
          // Only hidden decides here and type is ignored, so two visible statuses of different
          // types compare 0.
          if (status.hidden == other.hidden) {
            0
          } else if (status.hidden) {
            1
          } else {
            -1
          }
        } else {
          // A null status reaches this branch because null fails every is-check, so it compares 0
          // against anything.
          0
        }

  }

  fun compareStatus(other: AchievementStatus): Int

  /**
   * notified counts in equals and hashCode but not in ordering. Two statuses unlocked at the same
   * instant compare 0 even if only one was notified.
   */
  class UnlockedStatus(val unlockedDate: Date?, val notified: Boolean) : AchievementStatus {
    
    override fun compareStatus(other: AchievementStatus): Int =
        AchievementStatusComparator.compareStatuses(this, other)

    override fun compareTo(other: AchievementStatus): Int = compareStatus(other)

    override fun hashCode(): Int {
      var result = unlockedDate?.hashCode() ?: 0
      result = 31 * result + notified.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      return when {
        this === other -> true
        other !is UnlockedStatus -> false
        else -> unlockedDate == other.unlockedDate && notified == other.notified
      }
    }

    override fun toString(): String =
        "$unlockedLabel$unlockedDate$notifiedLabel$notified)"

    companion object {
      private lateinit var notifiedLabel: String
      private lateinit var unlockedLabel: String
      /**
       * The labels are assigned when the companion loads, before toString can read the lateinit
       * fields.
       */
      init {
        initStrings(false)
      }

      @JvmStatic
      fun initStrings(decrypt: Boolean) {
        if (decrypt) {
          initStrings(false)
        }
        notifiedLabel = AchievementCount.decrypt("")
        unlockedLabel = AchievementCount.decrypt("")
      }
    }
  }

  class TypedStatus(val type: AchievementType, val hidden: Boolean) : AchievementStatus {
    
    override fun compareStatus(other: AchievementStatus): Int =
        AchievementStatusComparator.compareStatuses(this, other)

    override fun compareTo(other: AchievementStatus): Int = compareStatus(other)

    override fun hashCode(): Int {
      var result = type.hashCode()
      result = 31 * result + hidden.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      return when {
        this === other -> true
        other !is TypedStatus -> false
        else -> type == other.type && hidden == other.hidden
      }
    }

    override fun toString(): String =
        "$typeLabel$type$hiddenLabel$hidden)"

    companion object {
      private lateinit var typeLabel: String
      private lateinit var hiddenLabel: String
      init {
        initStrings(false)
      }

      @JvmStatic
      fun initStrings(decrypt: Boolean) {
        if (decrypt) {
          initStrings(false)
        }
        typeLabel = AchievementCount.decrypt("")
        hiddenLabel = AchievementCount.decrypt("")
      }
    }
  }
}
