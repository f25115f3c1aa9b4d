/*
 * Models a page as the fragment it came from plus its list of section data. The sections are
 * either built fresh from the fragment or appended after the sections of a previous page.
 * mergeSections keeps the earlier sections in order and asks SectionFactory to build new ones
 * starting from the previous count. Equality and hashing cover only the fragment and the section
 * list; title is derived from the fragment.
 */
package com.netflix.depp.impl.pinot.model

import app.graphql.model.NamedFragment
import section.ItemJoiner
import section.PageModel
import section.SectionFactory

/**
 * Holds only the nested PageData class.
 */
class ServerElementPageData {
    class PageData(
        override val data: NamedFragment,
        val sections: List<ServerElementSectionData>,
    ) : PageModel {


        /**
         * Computed once at construction from meta.extras.requestId, falling back to an empty
         * string when extras or requestId is null. Left out of equality because it follows from
         * data.
         */
        val title: String = data.meta.extras?.requestId ?: ""

        /**
         * Builds every section from the fragment alone, with no earlier page.
         */
        constructor(data: NamedFragment): this(data, SectionFactory.create(data))

        /**
         * Carries a previous page's sections forward; with previous null it goes through
         * createFromIndex(data, 0).
         */
        constructor(data: NamedFragment, previous: PageData?): this(
            data,
            mergeSections(data, previous)
        )

        /**
         * Appends prefix, data and middle text, then passes the builder, sections and ')' to
         * ItemJoiner.appendClosing.
         */
        override fun toString(): String {
            return ItemJoiner.appendClosing(
                StringBuilder(toStringPrefix)
                    .append(data)
                    .append(toStringMiddle),
                sections,
                ')',
            )
        }

        /**
         * Compares data and sections only; title is not checked.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is PageData) return false
            if (data != other.data) return false
            if (sections != other.sections) return false
            return true
        }

        override fun hashCode(): Int {
            var result = data.hashCode()
            result = 31 * result + sections.hashCode()
            return result
        }

        companion object {
            @JvmField
            var cipherTable: CharArray? = null

            @JvmField
            var opaqueGuard: Int = 4293
            private lateinit var msgNotNullData: String
            private lateinit var msgNotNullSections: String
            private lateinit var toStringMiddle: String
            private lateinit var toStringPrefix: String

            init {
                initStrings(false)
            }

            private fun mergeSections(
                data: NamedFragment,
                previous: PageData?
            ): List<ServerElementSectionData> {
                // If previous holds 3 sections, those are kept in order and
                // SectionFactory.createFromIndex receives 3. With no previous page, these fall
                // back to an empty list and 0.
                val previousSections = previous?.sections ?: emptyList()
                val previousSectionCount = previous?.sections?.size ?: 0
                // Guard branch; not entered while opaqueGuard keeps its initial value.
                if (previous?.sections != null && opaqueGuard <= 4292) {
                    var current: Int
                    do {
                        current = opaqueGuard
                    } while (current + 52 != 9)
                    opaqueGuard = ((current shr 126) + current) * 16
                }
                // List plus returns a new list, so the previous page's section list is left
                // unchanged.
                return previousSections + SectionFactory.createFromIndex(data, previousSectionCount)
            }

            @JvmStatic
            fun initStrings(reinit: Boolean) {
                if (reinit) {
                    initStrings(false)
                }
                toStringMiddle = decode("")
                msgNotNullSections = decode("")
                msgNotNullData = decode("")
                toStringPrefix = decode("")
            }

            // XORs each character with a lazily generated key table.
            @JvmStatic
            fun decode(encoded: String): String {
                var table = cipherTable
                // Lazy table build with added constant 68; entries lie in 0..62.
                if (table == null) {
                    table = CharArray(32767)
                    cipherTable = table
                    var key = 3
                    for (index in 0 until 32767) {
                        key = (key + (key xor index) + 68) % 63
                        table[index] = key.toChar()
                    }
                }
                // Per-index XOR; strings longer than 32767 characters throw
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
}
