/*
 * Chooses which entity kind wraps a node by comparing the node's name against three type names;
 * unmatched names yield null. Being a Kotlin object, its init block runs initStrings, so the type
 * names are decoded before createEntity's first call. Its decode uses a table of its own, built
 * with added constant 104.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.depp.impl.pinot.model.ServerElementEntityData.PrimaryElementEntity
import com.netflix.depp.impl.pinot.model.ServerElementEntityData.SecondaryElementEntity
import com.netflix.depp.impl.pinot.model.ServerElementEntityData.TertiaryElementEntity
import app.graphql.model.NodeData
import section.SectionMetadata

object ServerElementEntityFactory {
    @JvmField
    var cipherTable: CharArray? = null
    /**
     * lateinit type names compared by createEntity.
     */
    private lateinit var typeNameA: String
    private lateinit var typeNameB: String
    private lateinit var typeNameC: String
    private lateinit var msgNotNullMetadata: String
    private lateinit var msgNotNullData: String

    init {
        initStrings(false)
    }

    /**
     * Branches are checked top to bottom, so if two decoded type names were equal the earlier kind
     * would win. Callers must handle null for a name that matches none of the three.
     */
    @JvmStatic
    fun createEntity(
        node: NodeData,
        sectionMetadata: SectionMetadata,
        rank: Int,
    ): ServerElementEntityData? =
        when (node.name) {
            typeNameA ->
                PrimaryElementEntity(
                    node,
                    sectionMetadata,
                    rank,
                )

            typeNameB ->
                SecondaryElementEntity(
                    node,
                    sectionMetadata,
                    rank,
                )

            typeNameC ->
                TertiaryElementEntity(
                    node,
                    sectionMetadata,
                    rank,
                )

            else -> null
        }

    @JvmStatic
    fun initStrings(reinit: Boolean) {
        if (reinit) {
            initStrings(false)
        }
        msgNotNullData = decode("")
        msgNotNullMetadata = decode("")
        typeNameA = decode("")
        typeNameB = decode("")
        typeNameC = decode("")
    }

    // XORs each character with a lazily generated key table.
    @JvmStatic
    fun decode(encoded: String): String {
        var table = cipherTable
        // Builds the table once with added constant 104; entries lie in 0..62.
        if (table == null) {
            table = CharArray(32767)
            cipherTable = table
            var key = 3
            for (index in 0 until 32767) {
                key = (key + (key xor index) + 104) % 63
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
