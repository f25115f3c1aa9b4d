/*
 * Four sizes declared from SMALL to EXTRA_LARGE. DEFAULT is the same constant as STANDARD, and
 * decryptString returns its argument unchanged.
 */
package app.icon

/** The icon sizes, in the order [HawkinsIconColored] picks an icon's drawable by. */
enum class EntriesMapper {
    SMALL,
    STANDARD,
    LARGE,
    EXTRA_LARGE;

    companion object {
        @JvmField val DEFAULT: EntriesMapper = STANDARD

        /** Stands in for the string decoder the icon file calls; its literals are blanked, so it hands back what it is given. */
        @JvmStatic
        fun decryptString(s: String): String = s
    }
}
