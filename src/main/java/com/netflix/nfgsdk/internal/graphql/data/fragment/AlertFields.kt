/*
 * Models an alert as a fragment result with five optional parts: header, body, caption's subtitle
 * and cta's title each pair a type name with a TextPair, and message is a plain string. Each
 * class, outer and nested, has its own companion that fills its string fields through
 * WrapperAdapter.decode when that companion is first initialized. Its toString builds text from
 * those fields, so each nested class uses its own prefix and separator rather than the outer ones.
 * Equality and hashing are hand-written field by field, and the nested classes are plain classes
 * that get value equality only from these overrides.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import app.graphql.model.StringPair as TextPair

/**
 * All five parts are nullable, so an alert read from a response with none of its fields present
 * still builds, with every property null.
 */
data class AlertFields (
    val header: Header?,
    val body: Body?,
    val message: String?,
    val cta: Cta?,
    val caption: Caption?
) : Fragment.Data {
    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSeparatorA: String
        private lateinit var toStringSeparatorB: String
        private lateinit var toStringSeparatorC: String
        private lateinit var toStringSeparatorD: String

        /**
         * The five assignments run in a different order from their use in toString, which makes no
         * difference because all of them finish before any toString can run; with translated set,
         * the false pass runs first and then every assignment is repeated.
         */
        fun initStrings(translated: Boolean) {
            if (translated) initStrings(false)
            toStringSeparatorA = WrapperAdapter.decode("")
            toStringSeparatorB = WrapperAdapter.decode("")
            toStringSeparatorD = WrapperAdapter.decode("")
            toStringPrefix = WrapperAdapter.decode("")
            toStringSeparatorC = WrapperAdapter.decode("")
        }

        init {
            initStrings(false)
        }
    }

    /**
     * Parts are joined in declaration order with separators A to D between them and a closing ')';
     * a null part is appended by StringBuilder as the text "null".
     */
    override fun toString(): String {
        val builder = StringBuilder(toStringPrefix)
        builder.append(this.header).append(toStringSeparatorA).append(this.body).append(toStringSeparatorB).append(this.message).append(toStringSeparatorC).append(this.cta).append(toStringSeparatorD).append(this.caption).append(')')
        return builder.toString()
    }

    /**
     * A Header, Body or other part is compared with its own equals, so two alerts match only when
     * every nested part matches too, and two null parts count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AlertFields) {
            return false
        }
        if (this.header != other.header) {
            return false
        }
        if (this.body != other.body) {
            return false
        }
        if (this.message != other.message) {
            return false
        }
        if (this.cta != other.cta) {
            return false
        }
        if (this.caption != other.caption) {
            return false
        }
        return true
    }

    /**
     * Kotlin gives a null receiver a hashCode of 0, so missing parts add nothing but still shift
     * the total by 31. For example, with only message set and its hash 120, the running value goes
     * 0, 0, 120, 3720, 115320.
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = hash * 31 + (this.header.hashCode())
        hash = hash * 31 + (this.body.hashCode())
        hash = hash * 31 + (this.message.hashCode())
        hash = hash * 31 + (this.cta.hashCode())
        hash = hash * 31 + (this.caption.hashCode())
        return hash
    }

    /**
     * Its shape is the same as Body, Title and Subtitle, but equals checks the exact class, so a
     * Header never equals a Body with identical fields.
     */
    class Header (
        val __typename: String,
        val localizedStringFields: TextPair
    ) {
        /**
         * toStringPrefix and toStringSeparatorB here resolve to Header's own companion, not to
         * AlertFields', because the nearer companion shadows the outer one.
         */
        override fun toString(): String {
            val builder = StringBuilder(toStringPrefix)
            builder.append(this.__typename).append(toStringSeparatorB).append(this.localizedStringFields).append(')')
            return builder.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Header) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.localizedStringFields != other.localizedStringFields) {
                return false
            }
            return true
        }

        /**
         * Uses the classic 31-multiplier form; for a typename whose hash is 65, the result is
         * 65*31 + the TextPair's hash, that is 2015 + that hash.
         */
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + (this.__typename.hashCode())
            hash = hash * 31 + (this.localizedStringFields.hashCode())
            return hash
        }

        /**
         * This companion is separate from AlertFields', so it initializes when Header is first
         * used, not when the outer class is.
         */
        companion object {
            private lateinit var typenameMessage: String
            private lateinit var localizedStringFieldsMessage: String
            private lateinit var toStringPrefix: String
            private lateinit var toStringSeparatorB: String

            /**
             * Only the prefix and separator B are read by toString; the two message fields are set
             * in the same pass.
             */
            fun initStrings(translated: Boolean) {
                if (translated) initStrings(false)
                toStringSeparatorB = WrapperAdapter.decode("")
                typenameMessage = WrapperAdapter.decode("")
                localizedStringFieldsMessage = WrapperAdapter.decode("")
                toStringPrefix = WrapperAdapter.decode("")
            }

            init {
                initStrings(false)
            }
        }
    }

    /**
     * Holds the body text in the same typename-plus-TextPair shape as Header, with its own
     * companion strings.
     */
    class Body (
        val __typename: String,
        val localizedStringFields: TextPair
    ) {
        override fun toString(): String {
            val builder = StringBuilder(toStringPrefix)
            builder.append(this.__typename).append(toStringSeparatorB).append(this.localizedStringFields).append(')')
            return builder.toString()
        }

        /**
         * The check that other is a Body comes first, so the field comparisons below can read
         * other's properties.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Body) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.localizedStringFields != other.localizedStringFields) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + (this.__typename.hashCode())
            hash = hash * 31 + (this.localizedStringFields.hashCode())
            return hash
        }

        companion object {
            private lateinit var typenameMessage: String
            private lateinit var localizedStringFieldsMessage: String
            private lateinit var toStringPrefix: String
            private lateinit var toStringSeparatorB: String

            /**
             * The order of these four assignments differs from Header's and has no effect, since
             * toString reads them only after all are set.
             */
            fun initStrings(translated: Boolean) {
                if (translated) initStrings(false)
                localizedStringFieldsMessage = WrapperAdapter.decode("")
                toStringPrefix = WrapperAdapter.decode("")
                toStringSeparatorB = WrapperAdapter.decode("")
                typenameMessage = WrapperAdapter.decode("")
            }

            init {
                initStrings(false)
            }
        }
    }

    /**
     * Wraps a single optional Title, so a Cta can exist with no title at all.
     */
    class Cta (
        val title: Title?
    ) {
        /**
         * A null title shows as "null" between the prefix and ')'.
         */
        override fun toString(): String {
            val builder = StringBuilder(toStringPrefix)
            builder.append(this.title).append(')')
            return builder.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Cta) {
                return false
            }
            if (this.title != other.title) {
                return false
            }
            return true
        }

        /**
         * With a null title, the hash is 0, the same as an empty-looking Cta from any source.
         */
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + (this.title.hashCode())
            return hash
        }

        companion object {
            private lateinit var toStringPrefix: String

            fun initStrings(translated: Boolean) {
                if (translated) initStrings(false)
                toStringPrefix = WrapperAdapter.decode("")
            }

            init {
                initStrings(false)
            }
        }
    }

    /**
     * Holds the call-to-action title in the same typename-plus-TextPair shape, and is the type
     * CtaAdapter reads through DetailAdapter.
     */
    class Title (
        val __typename: String,
        val localizedStringFields: TextPair
    ) {
        override fun toString(): String {
            val builder = StringBuilder(toStringPrefix)
            builder.append(this.__typename).append(toStringSeparatorB).append(this.localizedStringFields).append(')')
            return builder.toString()
        }

        /**
         * Both typename and TextPair must match; TextPair's own equals decides the second check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Title) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.localizedStringFields != other.localizedStringFields) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + (this.__typename.hashCode())
            hash = hash * 31 + (this.localizedStringFields.hashCode())
            return hash
        }

        companion object {
            private lateinit var typenameMessage: String
            private lateinit var localizedStringFieldsMessage: String
            private lateinit var toStringPrefix: String
            private lateinit var toStringSeparatorB: String

            fun initStrings(translated: Boolean) {
                if (translated) initStrings(false)
                localizedStringFieldsMessage = WrapperAdapter.decode("")
                toStringPrefix = WrapperAdapter.decode("")
                toStringSeparatorB = WrapperAdapter.decode("")
                typenameMessage = WrapperAdapter.decode("")
            }

            init {
                initStrings(false)
            }
        }
    }

    /**
     * Wraps a single optional Subtitle in the same way Cta wraps Title.
     */
    class Caption (
        val subtitle: Subtitle?
    ) {
        override fun toString(): String {
            val builder = StringBuilder(toStringPrefix)
            builder.append(this.subtitle).append(')')
            return builder.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Caption) {
                return false
            }
            if (this.subtitle != other.subtitle) {
                return false
            }
            return true
        }

        /**
         * A caption without a subtitle hashes to 0, since the only field contributes Kotlin's null
         * hash.
         */
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + (this.subtitle.hashCode())
            return hash
        }

        companion object {
            private lateinit var toStringPrefix: String

            fun initStrings(translated: Boolean) {
                if (translated) initStrings(false)
                toStringPrefix = WrapperAdapter.decode("")
            }

            init {
                initStrings(false)
            }
        }
    }

    /**
     * Holds the caption's subtitle in the same typename-plus-TextPair shape as the other text
     * parts.
     */
    class Subtitle (
        val __typename: String,
        val localizedStringFields: TextPair
    ) {
        override fun toString(): String {
            val builder = StringBuilder(toStringPrefix)
            builder.append(this.__typename).append(toStringSeparatorB).append(this.localizedStringFields).append(')')
            return builder.toString()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Subtitle) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.localizedStringFields != other.localizedStringFields) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + (this.__typename.hashCode())
            hash = hash * 31 + (this.localizedStringFields.hashCode())
            return hash
        }

        companion object {
            private lateinit var typenameMessage: String
            private lateinit var localizedStringFieldsMessage: String
            private lateinit var toStringPrefix: String
            private lateinit var toStringSeparatorB: String

            /**
             * Sets the prefix and separator B that toString reads, plus two message fields, all
             * from WrapperAdapter.decode.
             */
            fun initStrings(translated: Boolean) {
                if (translated) initStrings(false)
                localizedStringFieldsMessage = WrapperAdapter.decode("")
                toStringPrefix = WrapperAdapter.decode("")
                toStringSeparatorB = WrapperAdapter.decode("")
                typenameMessage = WrapperAdapter.decode("")
            }

            init {
                initStrings(false)
            }
        }
    }
}
