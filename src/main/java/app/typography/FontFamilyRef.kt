/*
 * Defines the app's text tokens as singletons of one open class; each token stores a size, a
 * weight and a line height, and its getters hand them out unchanged. Every token reports the same
 * type scale, and h, style and standard return the token itself, so chained reads stay on it.
 */
package app.typography

/**
 * A typography token: size and line height in sp and a font weight, read by [app.theme.TextStyles].
 * The named tokens are the ones the screens and the material theme use.
 */
open class FontFamilyRef(private val size: Float, private val fontWeight: Int, private val line: Float) {
    /** The type scale a token belongs to; all tokens share the one scale. */
    enum class TypeScale { RemindLaterDownsell }

    fun typeScale(): TypeScale = TypeScale.RemindLaterDownsell
    fun fontSize(): Float = size
    fun weight(): Int = fontWeight
    fun lineHeight(): Float = line

    /** The token itself, under the names the callers read it by. */
    val h: FontFamilyRef get() = this
    val style: FontFamilyRef get() = this
    val standard: FontFamilyRef get() = this

    object DisplayLargeStyle : FontFamilyRef(40f, 700, 48f)
    object DisplayMediumStyle : FontFamilyRef(32f, 700, 40f)
    object DisplaySmallStyle : FontFamilyRef(28f, 700, 36f)
    object HeadlineLargeStyle : FontFamilyRef(24f, 700, 32f)
    object HeadlineMediumStyle : FontFamilyRef(22f, 700, 28f)
    object HeadlineSmallStyle : FontFamilyRef(20f, 700, 26f)
    object TitleLargeStyle : FontFamilyRef(18f, 500, 24f)
    object TitleSmallStyle : FontFamilyRef(16f, 500, 22f)
    object BodyLargeStyle : FontFamilyRef(16f, 400, 22f)
    object BodyMediumStyle : FontFamilyRef(14f, 400, 20f)
    object BodySmallStyle : FontFamilyRef(12f, 400, 16f)
    /**
     * Same values as BodyMediumStyle, but a distinct object; the class has no value equality, so
     * the two compare unequal.
     */
    object Defaults : FontFamilyRef(14f, 400, 20f)
    object Primary : FontFamilyRef(16f, 700, 22f)
    object Tertiary : FontFamilyRef(12f, 400, 16f)
    object Regular : FontFamilyRef(16f, 500, 22f)
    object Small : FontFamilyRef(14f, 500, 20f)
    object Title : FontFamilyRef(20f, 700, 26f)
    object SectionTitle : FontFamilyRef(18f, 700, 24f)

    object Label : FontFamilyRef(14f, 500, 20f) {
        /**
         * Built once with Label and holding Label's own numbers, yet a different object from it.
         */
        val Medium: FontFamilyRef = FontFamilyRef(14f, 500, 20f)
    }

    object BodyTextStyle : FontFamilyRef(16f, 400, 22f) {
        /**
         * These repeat the numbers of SectionTitle and Title as new instances.
         */
        val Title: FontFamilyRef = FontFamilyRef(18f, 700, 24f)
        val heading: FontFamilyRef = FontFamilyRef(20f, 700, 26f)
    }
}
