/*
 * Resolves a theme color token once, at construction, and splits the result into an opaque color
 * and a separate alpha, so RippleThemeImpl can apply that alpha per interaction state. For
 * example, a resolved color with alpha 0.4 is stored with alpha 1 in color and 0.4 in alpha.
 */
package ui.theme

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

public class ThemedColor(theme: Theme, color: Token.Color) {
    public val color: Color

    public val alpha: Float

    init {
        val resolved = ThemeColors.resolveColor(theme, color)
        this.color = resolved.copy(alpha = 1f)
        alpha = resolved.alpha
    }

    public companion object {
        private var themeArgName: String = ""
        private var colorArgName: String = ""

        init {
            initStrings(false)
        }

        @JvmStatic
        public fun initStrings(reload: Boolean) {
            if (reload) {
                initStrings(false)
            }
            themeArgName = RippleThemeImpl.decrypt("")
            colorArgName = RippleThemeImpl.decrypt("")
        }
    }
}
