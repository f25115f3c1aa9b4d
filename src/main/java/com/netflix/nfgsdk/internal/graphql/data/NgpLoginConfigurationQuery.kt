package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Query
import app.graphql.model2.ConfigSection
import app.graphql.model2.Country
import util.ItemJoiner

class NgpLoginConfigurationQuery {
    data class Data (
        val ngpLoginConfiguration: ConfigSection?,
        val countries: List<Country?>?
    ) : Query.Data {
        companion object {
            private lateinit var toStringPrefix: String
            private lateinit var toStringSeparator: String

            fun initStrings(translated: Boolean) {
                if (translated) initStrings(false)
                toStringPrefix = decode("")
                toStringSeparator = decode("")
            }

            var decodeTable: CharArray? = null

            // XORs each character with a lazily generated key table.
            fun decode(str1: String):String {
                if (decodeTable == null) {
                    val highValue = 32767
                    decodeTable = CharArray(highValue)
                    var v = 3
                    for (i in 0 until highValue) {
                        v = (i xor v) + 13 + v
                        v = v % 63
                        decodeTable!![i] = v.toChar()
                    }
                }
                val str = str1.toCharArray()
                val decoded = CharArray(str1.length)
                for (i in str1.indices) {
                    decoded[i] = (str.get(i).code xor decodeTable!![i].code).toChar()
                }
                return String(decoded)
            }

            init {
                initStrings(false)
            }
        }

        /**
         * Return a customized representation of this object as a String.
         */
        override fun toString(): String {
            val builder = StringBuilder(toStringPrefix)
            builder.append(this.ngpLoginConfiguration).append(toStringSeparator)
            return ItemJoiner.join(builder, this.countries, ')')
        }

        /**
         * Indicate whether an object is equal to another.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Data) {
                return false
            }
            if (this.ngpLoginConfiguration != other.ngpLoginConfiguration) {
                return false
            }
            if (this.countries != other.countries) {
                return false
            }
            return true
        }

        /**
         * Get a hashcode that is used to help a class's instances behave well when they are in
         * a collection. Two objects that are equal to one another must have matching `hashCode` values.
         */
        override fun hashCode(): Int {
            var hash = 0
            hash = hash * 31 + (this.ngpLoginConfiguration.hashCode())
            hash = hash * 31 + (this.countries.hashCode())
            return hash
        }
    }
}
