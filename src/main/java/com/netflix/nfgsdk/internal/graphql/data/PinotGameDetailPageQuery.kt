/*
 * Holds the game entry of a detail-page query result as a value type whose equality, hash and text
 * form are written out by hand. When the companion is first initialized, it fills six string
 * fields by passing literals through decode. The first decode call builds a shared character
 * table, and later calls reuse it. toString reads the prefix and two separators from those fields,
 * so the companion's init block must have run before any text form is built.
 */
package com.netflix.nfgsdk.internal.graphql.data

import app.graphql.model2.OnGame
import util.HashCombiner2

class PinotGameDetailPageQuery {
    data class Game (
        val __typename: String,
        val unifiedEntityId: String,
        val onGame: OnGame
    ) {
        companion object {
            private lateinit var typenameMessage: String
            private lateinit var unifiedEntityIdMessage: String
            private lateinit var onGameMessage: String
            private lateinit var toStringPrefix: String
            private lateinit var toStringSeparatorA : String
            private lateinit var toStringSeparatorB: String

            /**
             * With translated set, the false pass runs first and the same six assignments are then
             * made again, so either way every field ends up holding decode's output.
             */
            fun initStrings(translated: Boolean) {
                if (translated) initStrings(false)
                typenameMessage = decode("")
                unifiedEntityIdMessage = decode("")
                onGameMessage = decode("")
                toStringPrefix = decode("")
                toStringSeparatorA = decode("")
                toStringSeparatorB = decode("")
            }

            var decodeTable: CharArray? = null

            // XORs each character with a lazily generated key table.
            fun decode(str1: String):String {
                // The table is built only on the first call and kept in the public decodeTable
                // field, so later calls, and anything else that reads that field, see the same
                // entries.
                if (decodeTable == null) {
                    val highValue = 32767
                    decodeTable = CharArray(highValue)
                    var v = 3
                    // Each entry comes from the index and the previous v, and the modulo keeps
                    // every entry in 0..62, so the XOR below changes only a character's low six
                    // bits.
                    for (i in 0 until highValue) {
                        v = (i xor v) + 57 + v
                        v = v % 63
                        decodeTable!![i] = v.toChar()
                    }
                }
                val str = str1.toCharArray()
                val decoded = CharArray(str1.length)
                // Output length always equals input length, and because an XOR with the same entry
                // undoes itself, decoding a decoded string gives back the input.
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
         * typename's hash times 31 and the id go into HashCombiner2.combine, and onGame's hash is
         * added last without another multiply; these are the same three fields equals compares.
         */
        override fun hashCode(): Int {
            var hash = this.__typename.hashCode() * 31
            hash = HashCombiner2.combine(this.unifiedEntityId, hash, 31)
            return this.onGame.hashCode() + hash
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is Game) {
                return false
            }
            if (this.__typename != other.__typename) {
                return false
            }
            if (this.unifiedEntityId != other.unifiedEntityId) {
                return false
            }
            if (this.onGame != other.onGame) {
                return false
            }
            return true
        }

        /**
         * The result is the prefix, typename, separator A, the id, separator B, onGame's own
         * toString, then a closing ')'.
         */
        override fun toString(): String {
            val builder = StringBuilder(toStringPrefix)
            builder.append(this.__typename)
                    .append(toStringSeparatorA)
                    .append(this.unifiedEntityId)
                    .append(toStringSeparatorB)
                    .append(this.onGame)
                    .append(')')
            return builder.toString()
        }
    }
}
