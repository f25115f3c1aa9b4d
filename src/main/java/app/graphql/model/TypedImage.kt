package app.graphql.model

/**
 * Value object that pairs a GraphQL typename with a non-null BasicImage. equals compares typename
 * first and then basicImage, and hashCode combines them as typename * 31 + basicImage. toString
 * joins the prefix, typename, separator, image and ')'. The companion's init block loads the four
 * lateinit strings through initConstants before any instance can read them.
 */
class TypedImage(
  val typename: String,
  val basicImage: BasicImage
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypedImage) {
            return false
        }
        if ((this as TypedImage).typename != other.typename) {
            return false
        }
        // Delegates to BasicImage.equals; a typename mismatch has already returned false.
        if ((this as TypedImage).basicImage != other.basicImage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: hashes 2 and 9 give 2 * 31 + 9 = 71; large values wrap in Int.
        return ((((this as TypedImage).typename.hashCode()) * 31 + ((this as TypedImage).basicImage.hashCode())))
    }

    override fun toString(): String {
        return StringBuilder(imageToStringPrefix).append((this as TypedImage).typename).append(imageToStringSeparator).append((this as TypedImage).basicImage).append(')').toString()
    }

    companion object {
        lateinit var imageToStringPrefix: String

        lateinit var basicImageParamMessage: String

        lateinit var typenameParamMessage: String

        lateinit var imageToStringSeparator: String

        init {
            initConstants(false)
        }

        // Loads the encoded string constants; true loads them once more beforehand.
        @JvmStatic
        fun initConstants(init: Boolean) {
            if (init) initConstants(false)
            imageToStringPrefix = DetailAdapter.decode("")
            basicImageParamMessage = DetailAdapter.decode("")
            typenameParamMessage = DetailAdapter.decode("")
            imageToStringSeparator = DetailAdapter.decode("")
        }
    }
}
