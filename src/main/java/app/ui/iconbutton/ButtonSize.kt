/*
 * Three sizes; Standard and Default are both just other names for Medium.
 */
package app.ui.iconbutton

/** A button's size. */
enum class ButtonSize {
    Small,
    Medium,
    Large;

    companion object {
        val Standard: ButtonSize = Medium
        val Default: ButtonSize = Medium
    }
}
