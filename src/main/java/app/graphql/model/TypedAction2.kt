/*
 * Value object that pairs a GraphQL typename with a non-null EntityCardData action. equals
 * compares typename first and then anyAction, and hashCode is typename * 31 + anyAction. toString
 * joins the prefix, typename, separator, anyAction and ')'. Its four companion strings are
 * lateinit and are assigned by initConstants from the init block before any instance can exist.
 */
package app.graphql.model

class TypedAction2(
  val typename: String,
  val anyAction: EntityCardData
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypedAction2) {
            return false
        }
        if ((this as TypedAction2).typename != other.typename) {
            return false
        }
        // Runs only after the typenames match and delegates to EntityCardData.equals.
        if ((this as TypedAction2).anyAction != other.anyAction) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: field hashes 10 and 4 give 10 * 31 + 4 = 314; larger products wrap around in
        // Int.
        return ((((this as TypedAction2).typename.hashCode()) * 31 + ((this as TypedAction2).anyAction.hashCode())))
    }

    override fun toString(): String {
        return StringBuilder(actionToStringPrefix).append((this as TypedAction2).typename).append(actionToStringSeparator).append((this as TypedAction2).anyAction).append(')').toString()
    }

    companion object {
        lateinit var anyActionParamMessage: String

        lateinit var actionToStringSeparator: String

        lateinit var actionToStringPrefix: String

        lateinit var typenameParamMessage: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            anyActionParamMessage = DetailAdapter.decode("")
            actionToStringSeparator = DetailAdapter.decode("")
            actionToStringPrefix = DetailAdapter.decode("")
            typenameParamMessage = DetailAdapter.decode("")
        }
    }
}
