/*
 * create picks one section shape according to which of the fragment's fields is non-null. The
 * three paginated shapes each read their entity connection from a different path of the fragment.
 * Each builds its items as previousItems followed by that connection's entities and takes
 * endCursor from the same connection. The companion's metadata and entities helpers serve all
 * shapes, and decode reads texts through a key table built on first use.
 */
package com.netflix.depp.impl.pinot.model

import app.graphql.model.CursorEdge
import app.graphql.model.EdgesPage
import app.graphql.model.MediaFragmentData
import paging.PaginatedSection
import section.ItemJoiner
import section.SectionMetadata
import sytatec.SectionBase

/**
 * One section of a server-driven page, by the treatment its fragment carries: a row of entities
 * (primary), a grid (secondary), a list (tertiary), one featured entity, or none.
 */
sealed interface ServerElementSectionData : SectionBase {
    override val data: MediaFragmentData
    val row: Int
    val sectionEdgeId: String

    data class PrimarySectionData(
        override val data: MediaFragmentData,
        override val row: Int,
        override val sectionEdgeId: String,
        override val endCursor: String? = data.pages?.content?.pinotEntityConnection?.pageInfo?.endCursor,
        val previousItems: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, PaginatedSection {
        /**
         * Initialised during construction, so metadata(this) reads data, row and sectionEdgeId,
         * which are already set. New entities follow previousItems: with 20 prior items and 10 new
         * edges, positions run 20 to 29. An edge whose node is null is dropped but still uses up
         * its index.
         */
        val items: List<ServerElementEntityData> =
            previousItems + entities(data.pages?.content?.pinotEntityConnection, metadata(this), previousItems.size)

        /**
         * Replaces the data-class toString with the prefix text, data and middle text, then passes
         * row and ')' to ItemJoiner.appendClosing; endCursor and the item lists are left out.
         */
        override fun toString(): String = ItemJoiner.appendClosing(StringBuilder(toStringPrefix).append(data).append(toStringMiddle), row, ')')
    }

    data class SecondarySectionData(
        override val data: MediaFragmentData,
        override val row: Int,
        override val sectionEdgeId: String,
        override val endCursor: String? = data.links?.inner?.pinotEntityConnection?.pageInfo?.endCursor,
        val previousItems: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, PaginatedSection {
        val items: List<ServerElementEntityData> =
            previousItems + entities(data.links?.inner?.pinotEntityConnection, metadata(this), previousItems.size)

        override fun toString(): String = ItemJoiner.appendClosing(StringBuilder(toStringPrefix).append(data).append(toStringMiddle), row, ')')
    }

    data class TertiarySectionData(
        override val data: MediaFragmentData,
        override val row: Int,
        override val sectionEdgeId: String,
        override val endCursor: String? = data.extras?.item?.pinotEntityConnection?.pageInfo?.endCursor,
        val previousItems: List<ServerElementEntityData> = emptyList(),
    ) : ServerElementSectionData, PaginatedSection {
        val items: List<ServerElementEntityData> =
            previousItems + entities(data.extras?.item?.pinotEntityConnection, metadata(this), previousItems.size)

        override fun toString(): String = ItemJoiner.appendClosing(StringBuilder(toStringPrefix).append(data).append(toStringMiddle), row, ')')
    }

    data class SingleItemSectionData(
        override val data: MediaFragmentData,
        override val row: Int,
        override val sectionEdgeId: String,
    ) : ServerElementSectionData {
        /**
         * Null when the banner has no item or the item has no pinotUIEntity. The entity gets
         * position 0, and metadata(this) falls to its else branch, so its counts are 0.
         */
        val item: ServerElementEntityData? = data.banner?.item?.pinotUIEntity?.let {
            ServerElementEntityFactory.createEntity(it, metadata(this), 0)
        }

        override fun toString(): String = ItemJoiner.appendClosing(StringBuilder(toStringPrefix).append(data).append(toStringMiddle), row, ')')
    }

    data class EmptySectionData(
        override val data: MediaFragmentData,
        override val row: Int,
        override val sectionEdgeId: String,
    ) : ServerElementSectionData {
        override fun toString(): String = ItemJoiner.appendClosing(StringBuilder(toStringPrefix).append(data).append(toStringMiddle), row, ')')
    }

    companion object {
        private var cipherTable: CharArray? = null
        /**
         * cipherTable is declared above, so its null initializer runs before these calls and the
         * table they build is kept.
         */
        private val toStringPrefix: String = decode("")
        private val toStringMiddle: String = decode("")

        /** The section of [data] at [row] of its page, by the treatment the fragment carries. */
        @JvmStatic
        fun create(data: MediaFragmentData, row: Int, sectionEdgeId: String): ServerElementSectionData =
            when {
                data.pages != null -> PrimarySectionData(data, row, sectionEdgeId)
                data.links != null -> SecondarySectionData(data, row, sectionEdgeId)
                data.extras != null -> TertiarySectionData(data, row, sectionEdgeId)
                data.banner != null -> SingleItemSectionData(data, row, sectionEdgeId)
                else -> EmptySectionData(data, row, sectionEdgeId)
            }

        private fun metadata(section: ServerElementSectionData): SectionMetadata {
            // Must follow the same path as each shape's items; shapes without a connection get
            // counts of 0.
            val connection = when (section) {
                is PrimarySectionData -> section.data.pages?.content?.pinotEntityConnection
                is SecondarySectionData -> section.data.links?.inner?.pinotEntityConnection
                is TertiarySectionData -> section.data.extras?.item?.pinotEntityConnection
                else -> null
            }
            // The fifth value counts only this page's edges, of any edge type and with or without
            // nodes, and excludes previousItems.
            return SectionMetadata(
                section.sectionEdgeId,
                section.row,
                section.data.name,
                connection?.totalCount ?: 0,
                connection?.edges?.size ?: 0,
            )
        }

        // Entities of a connection's edges, ranked after the [offset] entities already loaded.
        private fun entities(connection: EdgesPage?, metadata: SectionMetadata, offset: Int): List<ServerElementEntityData> =
            connection?.edges.orEmpty().filterIsInstance<CursorEdge>().mapIndexedNotNull { index, edge ->
                edge.node?.let { ServerElementEntityFactory.createEntity(it.pinotUIEntity, metadata, offset + index) }
            }

        // XORs each character with a lazily generated key table.
        @JvmStatic
        fun decode(encoded: String): String {
            var table = cipherTable
            if (table == null) {
                // Built on the first call and reused after that. Each entry is (previous key +
                // (previous key xor index) + 37) mod 63, so keys lie in 0 to 62 and only the low
                // six bits of a character change.
                table = CharArray(32767)
                cipherTable = table
                var key = 3
                for (index in 0 until 32767) {
                    key = (key + (key xor index) + 37) % 63
                    table[index] = key.toChar()
                }
            }
            val decoded = CharArray(encoded.length)
            val chars = encoded.toCharArray()
            // Each position uses its own table entry, so input may be at most 32767 characters
            // long. Decoding a result again restores the input, because XOR undoes itself.
            for (index in 0 until encoded.length) {
                decoded[index] = (chars[index].code xor table[index].code).toChar()
            }
            return String(decoded)
        }
    }
}
