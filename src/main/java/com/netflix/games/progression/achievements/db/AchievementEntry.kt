/*
 * Holds one achievement record of seventeen fields and defines its hash and text form by hand.
 * hashCode folds every field in declaration order with multiplier 31, and null fields count as 0.
 * Because it uses the same properties as the data-class equals, equal entries hash alike. toString
 * joins the fields with prefix and separator strings. The companion decodes these strings through
 * StringDecoder when it is initialized, after first setting StringDecoder.flag.
 */
package com.netflix.games.progression.achievements.db

import app.achievements.query.AchievementCategory
import app.achievements.query.AchievementState

/**
 * A new constructor property joins the generated equals and copy automatically. Add it to hashCode
 * and toString by hand so they keep covering every field.
 */
@Suppress("unused")
data class AchievementEntry(
    val achievementId: String,

    val title: String,

    val description: String?,

    val iconUrl: String?,

    val imageUrl: String?,

    val category: String?,

    val tag: String?,

    val startTime: Long?,

    val endTime: Long?,

    val unlockTime: Long?,

    val status: AchievementCategory,

    val rewardId: String?,

    val progressValue: Long,

    val rarity: AchievementState,

    val points: Int,

    val level: Int,

    val sortOrder: Int,
) {
    override fun hashCode(): Int {
        // Int arithmetic here wraps silently on overflow. For example, with an achievementId hash
        // of 1 and a title hash of 2, the running value is 1 * 31 + 2 = 33 before description is
        // folded in.
        var result = achievementId.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + (iconUrl?.hashCode() ?: 0)
        result = result * 31 + (imageUrl?.hashCode() ?: 0)
        val categoryHash = if (category == null) {
            // Only runs when guardSeed no longer holds its initial value.
            if ((guardSeed xor 0x162e) != 0) {
                var seed: Int
                do {
                    seed = guardSeed
                } while (seed + 104 != 80)
                guardSeed = (seed + seed) xor 0x154a
            }
            // A null category adds 0, the same as the other nullable fields.
            0
        } else {
            category.hashCode()
        }
        result = result * 31 + categoryHash
        result = result * 31 + (tag?.hashCode() ?: 0)
        result = result * 31 + (startTime?.hashCode() ?: 0)
        result = result * 31 + (endTime?.hashCode() ?: 0)
        result = result * 31 + (unlockTime?.hashCode() ?: 0)
        result = result * 31 + status.hashCode()
        val rewardIdHash = if (rewardId == null) {
            // Only runs when guardSeed no longer holds its initial value.
            if ((guardSeed xor 0x162e) != 0) {
                while (true) {
                    val probe = guardSeed + 234
                    if (probe != 57) {
                        if (probe != 174) {
                            continue
                        }
                        while (true) {
                            guardSeed = guardSeed % 44 * 83 % 94
                        }
                    }
                    while (true) {
                        guardSeed = guardSeed xor 0x103a
                    }
                }
            }
            // A null rewardId likewise contributes 0 to the running hash.
            0
        } else {
            rewardId.hashCode()
        }
        result = result * 31 + rewardIdHash
        // Long.hashCode XORs the high and low 32 bits together. Int.hashCode is the value itself,
        // so points, level and sortOrder add their raw values.
        result = result * 31 + progressValue.hashCode()
        result = result * 31 + rarity.hashCode()
        result = result * 31 + points.hashCode()
        result = result * 31 + level.hashCode()
        result = result * 31 + sortOrder.hashCode()
        return result
    }

    override fun toString(): String {
        // String templates render null fields as the text null. Fields appear in declaration
        // order, each after its decoded separator, and the closing parenthesis is the only literal
        // text.
        return "$toStringPrefix$achievementId$sepBeforeB$title${sepBeforeC}$description${sepBeforeD}$iconUrl" +
            "$sepBeforeE$imageUrl${sepBeforeF}$category${sepBeforeG}$tag$sepBeforeH$startTime$sepBeforeI$endTime" +
            "$sepBeforeK$unlockTime$sepBeforeJ$status${sepBeforeL}${rewardId}" +
            "$sepBeforeM${progressValue}$sepBeforeFgg$rarity${sepBeforeN}$points" +
            "$sepBeforeSortOrder${level}$sepBeforeP${sortOrder})"
    }

    companion object {
        @JvmField
        var guardSeed = 5678

        lateinit var sepBeforeB: String
            private set
        lateinit var sepBeforeP: String
            private set
        lateinit var statusCheckMessage: String
            private set
        lateinit var sepBeforeD: String
            private set
        lateinit var toStringPrefix: String
            private set
        lateinit var sepBeforeC: String
            private set
        lateinit var sepBeforeF: String
            private set
        lateinit var sepBeforeG: String
            private set
        lateinit var sepBeforeJ: String
            private set
        lateinit var sepBeforeFgg: String
            private set
        lateinit var nameCheckMessage: String
            private set
        lateinit var sepBeforeM: String
            private set
        lateinit var rarityCheckMessage: String
            private set
        lateinit var sepBeforeL: String
            private set
        lateinit var idCheckMessage: String
            private set
        lateinit var sepBeforeI: String
            private set
        lateinit var sepBeforeH: String
            private set
        lateinit var sepBeforeN: String
            private set
        lateinit var sepBeforeE: String
            private set
        lateinit var sepBeforeK: String
            private set
        lateinit var sepBeforeSortOrder: String
            private set

        init {
            // The flag is set before initStrings runs, so every decode call made by this companion
            // happens after it.
            StringDecoder.flag = 4431

            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            // With force, every field below is decoded and assigned twice.
            if (force) {
                initStrings(false)
            }

            // Each separator and the prefix must be assigned here before toString runs. Otherwise
            // reading a lateinit field throws UninitializedPropertyAccessException.
            sepBeforeB = StringDecoder.decode("")
            sepBeforeP = StringDecoder.decode("")
            statusCheckMessage = StringDecoder.decode("")
            sepBeforeD = StringDecoder.decode("")
            toStringPrefix = StringDecoder.decode("")
            sepBeforeC = StringDecoder.decode("")
            sepBeforeF = StringDecoder.decode("")
            sepBeforeG = StringDecoder.decode("")
            sepBeforeJ = StringDecoder.decode("")
            sepBeforeFgg = StringDecoder.decode("")
            nameCheckMessage = StringDecoder.decode("")
            sepBeforeM = StringDecoder.decode("")
            rarityCheckMessage = StringDecoder.decode("")
            sepBeforeL = StringDecoder.decode("")
            idCheckMessage = StringDecoder.decode("")
            sepBeforeI = StringDecoder.decode("")
            sepBeforeH = StringDecoder.decode("")
            sepBeforeN = StringDecoder.decode("")
            sepBeforeE = StringDecoder.decode("")
            sepBeforeK = StringDecoder.decode("")
            sepBeforeSortOrder = StringDecoder.decode("")
        }
    }
}
