/*
 * Value object that pairs a GraphQL typename with a non-null NodeData held as pinotUIEntity.
 * equals checks typename and then pinotUIEntity, and hashCode mixes them in that order with
 * multiplier 31. toString prints the prefix, typename, separator, entity and ')'. The companion's
 * init block loads its four lateinit strings before any instance exists.
 */
package app.graphql.model

class TypedEntity(
  val typename: String,
  val pinotUIEntity: NodeData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypedEntity) {
            return false
        }
        if ((this as TypedEntity).typename != other.typename) {
            return false
        }
        // Delegates to NodeData.equals, so what counts as the same entity is decided there.
        if ((this as TypedEntity).pinotUIEntity != other.pinotUIEntity) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: hashes 3 and 7 give 3 * 31 + 7 = 100; swapping the field order would give 7 *
        // 31 + 3 = 220, so order matters.
        return ((((this as TypedEntity).typename.hashCode()) * 31 + ((this as TypedEntity).pinotUIEntity.hashCode())))
    }

    override fun toString(): String {
        return StringBuilder(entityToStringPrefix).append((this as TypedEntity).typename).append(entityToStringSeparator).append((this as TypedEntity).pinotUIEntity).append(')').toString()
    }

    companion object {
        lateinit var typenameParamMessage: String

        lateinit var pinotUIEntityParamMessage: String

        lateinit var entityToStringSeparator: String

        lateinit var entityToStringPrefix: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            typenameParamMessage = DetailAdapter.decode("")
            pinotUIEntityParamMessage = DetailAdapter.decode("")
            entityToStringSeparator = DetailAdapter.decode("")
            entityToStringPrefix = DetailAdapter.decode("")
        }
    }
}
