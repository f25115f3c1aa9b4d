/*
 * Seven looks in a fixed order; Standard is another name for Primary, not an eighth value.
 */
package app.ui.iconbutton

/** A button's look: which colour tokens fill, draw and ripple it. */
enum class ButtonVariant {
    Primary,
    Secondary,
    Tertiary,
    Outlined,
    Contrast,
    Overlay,
    OverlayOutlined;

    companion object {
        val Standard: ButtonVariant = Primary
    }
}
