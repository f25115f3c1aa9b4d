/*
 * Holds a GraphQL typename with its non-null ItemData summary as a value object. equals, hashCode
 * and toString all use typename and then gameSummary. The companion loads four strings through
 * initConstants on first access. Of these, toString reads only the prefix and the separator.
 */
package app.graphql.model

class GameNode2(
  val typename: String,
  val gameSummary: ItemData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GameNode2) {
            return false
        }
        // The typename check runs first, so differing typenames return false without calling
        // ItemData.equals.
        if ((this as GameNode2).typename != other.typename) {
            return false
        }
        if ((this as GameNode2).gameSummary != other.gameSummary) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Both fields are non-null, so this is typename.hashCode() * 31 + gameSummary.hashCode(),
        // and it wraps on Int overflow.
        return ((((this as GameNode2).typename.hashCode()) * 31 + ((this as GameNode2).gameSummary.hashCode())))
    }

    override fun toString(): String {
        return StringBuilder(gameToStringPrefix).append((this as GameNode2).typename).append(gameToStringSeparator).append((this as GameNode2).gameSummary).append(')').toString()
    }

    companion object {
        lateinit var gameToStringPrefix: String

        lateinit var gameSummaryParamMessage: String

        lateinit var gameToStringSeparator: String

        lateinit var typenameParamMessage: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            gameToStringPrefix = DetailAdapter.decode("")
            gameSummaryParamMessage = DetailAdapter.decode("")
            gameToStringSeparator = DetailAdapter.decode("")
            typenameParamMessage = DetailAdapter.decode("")
        }
    }
}
