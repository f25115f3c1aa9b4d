/*
 * Wraps a graph node, its section metadata and its rank as one of three element kinds. Each kind
 * gives value equality over those three fields and a tracking record built lazily from a path in
 * the node that depends on the kind. ServerElementEntityFactory picks the kind from the node's
 * name. Each kind's companion fills its text fields when the class loads, by passing literals
 * through its own decode, which builds an XOR key table on its first call and keeps it in
 * cipherTable; toString reads those fields.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.cl.model.TrackingInfo
import app.graphql.model.NodeData
import section.SectionMetadata
import section.TextFormatter
import sytatec.SectionBase
import tracking.TrackingInfoImpl

/**
 * Sealed, so the three nested classes are the only kinds, and a when over this type needs no else
 * branch.
 */
sealed interface ServerElementEntityData : SectionBase {

    /**
     * The kind whose tracking data comes from the node's first branch, read as a game.
     */
    class PrimaryElementEntity(
        override val data: NodeData,
        val sectionMetadata: SectionMetadata,
        val rank: Int,
    ) : ServerElementEntityData {

        /**
         * Built on first read, then cached by lazy. Stays null when first, game or onGame is
         * missing. A missing section label becomes an empty string, while a missing icon label is
         * passed on as null. Not part of equals or hashCode, since it follows from data,
         * sectionMetadata and rank.
         */
        val trackingInfo: TrackingInfo? by lazy {
            data.first?.game?.onGame?.let { entity ->
                TrackingInfoImpl(
                    entity.gameId,
                    entity.unifiedEntityId,
                    sectionMetadata.label() ?: "",
                    rank,
                    sectionMetadata.count(),
                    sectionMetadata.limit(),
                    data.first?.title?.icon?.basicImage?.label,
                )
            }
        }

        /**
         * Matches only another PrimaryElementEntity, so a SecondaryElementEntity or
         * TertiaryElementEntity with identical fields compares unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is PrimaryElementEntity) return false
            if (data != other.data) return false
            if (sectionMetadata != other.sectionMetadata) return false
            if (rank != other.rank) return false

            return true
        }

        /**
         * Folds the same three fields that equals compares, using multiplier 31, so equal objects
         * share a hash. For a data hash of 2, a metadata hash of 3 and rank 4 it gives
         * (2*31+3)*31+4 = 2019; larger values wrap in Int arithmetic.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + sectionMetadata.hashCode()
            result = 31 * result + rank.hashCode()
            return result
        }

        /**
         * Builds prefix, data, middle text, metadata and suffix in that order, then hands the
         * builder, rank and ')' to TextFormatter.appendClosing and returns its result.
         */
        override fun toString(): String {
            return TextFormatter.appendClosing(
                StringBuilder(toStringPrefix)
                    .append(data)
                    .append(toStringMiddle)
                    .append(sectionMetadata)
                    .append(toStringSuffix),
                rank,
                ')',
            )
        }

        companion object {
            /**
             * A public static field, so every decode call in this companion reuses one table once
             * it has been built.
             */
            @JvmField
            var cipherTable: CharArray? = null
            private lateinit var msgNotNullEntity: String
            private lateinit var msgNotNullMetadata: String
            private lateinit var msgNotNullData: String
            private lateinit var msgNotNullPage: String
            /**
             * Read by toString; because it is lateinit, any read before initStrings has run throws
             * UninitializedPropertyAccessException.
             */
            private lateinit var toStringPrefix: String
            private lateinit var toStringMiddle: String
            private lateinit var toStringSuffix: String

            /**
             * Runs when the companion first loads, so the text fields are set before any
             * instance's toString can read them.
             */
            init {
                initStrings(false)
            }

            @JvmStatic
            fun initStrings(reinit: Boolean) {
                if (reinit) {
                    initStrings(false)
                }
                toStringSuffix = decode("")
                msgNotNullMetadata = decode("")
                msgNotNullData = decode("")
                msgNotNullEntity = decode("")
                msgNotNullPage = decode("")
                toStringPrefix = decode("")
                toStringMiddle = decode("")
            }

            // XORs each character with a lazily generated key table.
            @JvmStatic
            fun decode(encoded: String): String {
                var table = cipherTable
                // Builds the table only on the first call. Each entry is the running key reduced
                // mod 63 from a non-negative sum, so every key lies in 0..62 and the XOR changes
                // only a character's low six bits.
                if (table == null) {
                    table = CharArray(32767)
                    cipherTable = table
                    var key = 3
                    for (index in 0 until 32767) {
                        // Only this added constant, 116, differs from the loops of the other two
                        // kinds, which use 14 and 23.
                        key = (key + (key xor index) + 116) % 63
                        table[index] = key.toChar()
                    }
                }
                // Output has one character per input character, XORed by index. XOR is its own
                // inverse, so decoding the output again gives back the input. An input longer than
                // 32767 characters runs past the table and throws ArrayIndexOutOfBoundsException.
                val decoded = CharArray(encoded.length)
                val chars = encoded.toCharArray()
                for (index in 0 until encoded.length) {
                    decoded[index] = (chars[index].code xor table[index].code).toChar()
                }
                return String(decoded)
            }
        }
    }

    /**
     * The kind whose tracking data comes from the node's second branch, read as a video's details.
     */
    class SecondaryElementEntity(
        override val data: NodeData,
        val sectionMetadata: SectionMetadata,
        val rank: Int,
    ) : ServerElementEntityData {

        /**
         * Null when second, playerFragment, entity or details is missing. The image label comes
         * from statsFragment's vertical artwork and may be null by itself while the record is
         * still built. Cached after the first read.
         */
        val trackingInfo: TrackingInfo? by lazy {
            data.second?.playerFragment?.entity?.details?.let { video ->
                TrackingInfoImpl(
                    video.revision,
                    video.title,
                    sectionMetadata.label() ?: "",
                    rank,
                    sectionMetadata.count(),
                    sectionMetadata.limit(),
                    imageUrl = data.second?.statsFragment?.verticalArtwork?.basicImage?.label,
                )
            }
        }

        /**
         * Matches the exact kind only: a TertiaryElementEntity with the same data, metadata and
         * rank is unequal, even though its tracking record would be built the same way.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SecondaryElementEntity) return false
            if (data != other.data) return false
            if (sectionMetadata != other.sectionMetadata) return false
            if (rank != other.rank) return false

            return true
        }

        /**
         * Uses the same 31-based fold over data, metadata and rank as PrimaryElementEntity, in
         * step with this class's equals.
         */
        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + sectionMetadata.hashCode()
            result = 31 * result + rank.hashCode()
            return result
        }

        /**
         * Same layout as PrimaryElementEntity.toString, but it reads this companion's own text
         * fields.
         */
        override fun toString(): String {
            return TextFormatter.appendClosing(
                StringBuilder(toStringPrefix)
                    .append(data)
                    .append(toStringMiddle)
                    .append(sectionMetadata)
                    .append(toStringSuffix),
                rank,
                ')',
            )
        }

        companion object {
            /**
             * This class's own decode table, separate from the tables of the other kinds.
             */
            @JvmField
            var cipherTable: CharArray? = null
            private lateinit var msgNotNullEntity: String
            private lateinit var msgNotNullData: String
            private lateinit var msgNotNullMetadata: String
            private lateinit var msgNotNullPage: String
            private lateinit var toStringPrefix: String
            private lateinit var toStringMiddle: String
            private lateinit var toStringSuffix: String

            /**
             * Sets the text fields when the companion loads, before any toString call.
             */
            init {
                initStrings(false)
            }

            @JvmStatic
            fun initStrings(reinit: Boolean) {
                if (reinit) {
                    initStrings(false)
                }
                msgNotNullEntity = decode("")
                toStringSuffix = decode("")
                msgNotNullData = decode("")
                msgNotNullMetadata = decode("")
                msgNotNullPage = decode("")
                toStringPrefix = decode("")
                toStringMiddle = decode("")
            }

            // XORs each character with a lazily generated key table.
            @JvmStatic
            fun decode(encoded: String): String {
                var table = cipherTable
                // Lazy table build with added constant 14; keys stay in 0..62.
                if (table == null) {
                    table = CharArray(32767)
                    cipherTable = table
                    var key = 3
                    for (index in 0 until 32767) {
                        key = (key + (key xor index) + 14) % 63
                        table[index] = key.toChar()
                    }
                }
                // Per-index XOR; inputs longer than the 32767-entry table throw
                // ArrayIndexOutOfBoundsException.
                val decoded = CharArray(encoded.length)
                val chars = encoded.toCharArray()
                for (index in 0 until encoded.length) {
                    decoded[index] = (chars[index].code xor table[index].code).toChar()
                }
                return String(decoded)
            }
        }
    }

    /**
     * Same fields and same tracking path as SecondaryElementEntity. Only its type, which equals
     * checks, and its companion's decode table differ.
     */
    class TertiaryElementEntity(
        override val data: NodeData,
        val sectionMetadata: SectionMetadata,
        val rank: Int,
    ) : ServerElementEntityData {

        /**
         * Built the same way as SecondaryElementEntity.trackingInfo: null unless second,
         * playerFragment, entity and details are all present.
         */
        val trackingInfo: TrackingInfo? by lazy {
            data.second?.playerFragment?.entity?.details?.let { video ->
                TrackingInfoImpl(
                    video.revision,
                    video.title,
                    sectionMetadata.label() ?: "",
                    rank,
                    sectionMetadata.count(),
                    sectionMetadata.limit(),
                    imageUrl = data.second?.statsFragment?.verticalArtwork?.basicImage?.label,
                )
            }
        }

        /**
         * Matches only another TertiaryElementEntity.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is TertiaryElementEntity) return false
            if (data != other.data) return false
            if (sectionMetadata != other.sectionMetadata) return false
            if (rank != other.rank) return false

            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + sectionMetadata.hashCode()
            result = 31 * result + rank.hashCode()
            return result
        }

        /**
         * Same toString layout as the other two kinds, using this companion's text fields.
         */
        override fun toString(): String {
            return TextFormatter.appendClosing(
                StringBuilder(toStringPrefix)
                    .append(data)
                    .append(toStringMiddle)
                    .append(sectionMetadata)
                    .append(toStringSuffix),
                rank,
                ')',
            )
        }

        companion object {
            @JvmField
            var cipherTable: CharArray? = null
            private lateinit var msgNotNullEntity: String
            private lateinit var msgNotNullData: String
            private lateinit var msgNotNullMetadata: String
            private lateinit var msgNotNullPage: String
            private lateinit var toStringPrefix: String
            private lateinit var toStringMiddle: String
            private lateinit var toStringSuffix: String

            /**
             * Fills the text fields on companion load.
             */
            init {
                initStrings(false)
            }

            @JvmStatic
            fun initStrings(reinit: Boolean) {
                if (reinit) {
                    initStrings(false)
                }
                msgNotNullData = decode("")
                msgNotNullPage = decode("")
                toStringMiddle = decode("")
                msgNotNullMetadata = decode("")
                msgNotNullEntity = decode("")
                toStringPrefix = decode("")
                toStringSuffix = decode("")
            }

            // XORs each character with a lazily generated key table.
            @JvmStatic
            fun decode(encoded: String): String {
                var table = cipherTable
                // Lazy table build with added constant 23; keys stay in 0..62.
                if (table == null) {
                    table = CharArray(32767)
                    cipherTable = table
                    var key = 3
                    for (index in 0 until 32767) {
                        key = (key + (key xor index) + 23) % 63
                        table[index] = key.toChar()
                    }
                }
                // Per-index XOR; inputs over 32767 characters throw.
                val decoded = CharArray(encoded.length)
                val chars = encoded.toCharArray()
                for (index in 0 until encoded.length) {
                    decoded[index] = (chars[index].code xor table[index].code).toChar()
                }
                return String(decoded)
            }
        }
    }
}
