/*
 * Renders a circular, icon-only button in one of several visual variants. The variant becomes four
 * theme-resolved button colors (container and content, each for enabled and disabled) plus a
 * ripple color. The size enum becomes a diameter in dp. The ripple color is installed as the
 * ripple theme through a composition local, and IconButtonContent draws the button inside that
 * scope so its ripple uses the variant's color. The theme defaults to LocalTheme's current value,
 * so a caller can override it for a single button.
 */
package app.ui.iconbutton

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals.LocalTheme
import app.theme.ThemeColors
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import ui.theme.RippleThemeImpl
import ui.theme.ThemedColor

/**
 * The label is never drawn as text; it only travels down to the icon as its content description.
 * Enabled changes which of the resolved colors show and whether the Material button below reacts
 * to clicks.
 */
@Composable
fun Button(
    variant: ButtonVariant,
    onClick: () -> Unit,
    icon: HawkinsIcon,
    label: String?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: ButtonSize = ButtonSize.Medium,
    enabled: Boolean = true,
) {
    // Map the variant to its button and ripple colors
    val colors: ButtonColors
    // Both values are declared without initializers, so Kotlin's definite-assignment check
    // requires every branch of the when below to assign each one. A new ButtonVariant without its
    // own branch leaves them unassigned and fails to compile.
    val rippleColor: ThemedColor

    when (variant) {
        // Primary and Contrast read exactly the same tokens here, and IconButtonContent does not
        // tell them apart, so in this button they render identically.
        ButtonVariant.Primary, ButtonVariant.Contrast -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonPrimaryBackground
                ),
                contentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonPrimaryForeground
                ),
                disabledContainerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonPrimaryBackgroundDisabled
                ),
                disabledContentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonPrimaryForegroundDisabled
                )
            )
            // The ripple color is kept as a theme-plus-token pair instead of being resolved now;
            // it is handed to RippleThemeImpl below.
            rippleColor = ThemedColor(theme, Token.Color.IconButtonPrimaryRipple)
        }

        // Secondary and Tertiary likewise share one token set and render the same.
        ButtonVariant.Secondary, ButtonVariant.Tertiary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonSecondaryBackground
                ),
                contentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonSecondaryForeground
                ),
                disabledContainerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonSecondaryBackgroundDisabled
                ),
                disabledContentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonSecondaryForegroundDisabled
                )
            )
            rippleColor = ThemedColor(theme, Token.Color.IconButtonSecondaryRipple)
        }

        // No border is set here; IconButtonContent adds it from the variant and the enabled flag.
        ButtonVariant.Outlined -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOutlinedBackground
                ),
                contentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOutlinedForeground
                ),
                disabledContainerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOutlinedBackground
                ),
                disabledContentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOutlinedForegroundDisabled
                )
            )
            rippleColor = ThemedColor(theme, Token.Color.IconButtonOutlinedRipple)
        }

        // Its enabled content color uses the plain Overlay foreground token, while its container
        // and disabled colors come from its own OverlayOutlined tokens.
        ButtonVariant.OverlayOutlined -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOverlayOutlinedBackground
                ),
                contentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOverlayForeground
                ),
                disabledContainerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOverlayOutlinedBackgroundDisabled
                ),
                disabledContentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOverlayOutlinedForegroundDisabled
                )
            )
            rippleColor = ThemedColor(theme, Token.Color.IconButtonOverlayOutlinedRipple)
        }

        ButtonVariant.Overlay -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOverlayBackground
                ),
                contentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOverlayForeground
                ),
                disabledContainerColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOverlayBackgroundDisabled
                ),
                disabledContentColor = ThemeColors.resolveColor(
                    theme,
                    Token.Color.IconButtonOverlayForegroundDisabled
                )
            )
            rippleColor = ThemedColor(theme, Token.Color.IconButtonOverlayRipple)
        }
    }

    // Diameters are 32, 40 and 48 dp for Small, Medium and Large. The when must cover every
    // ButtonSize because its value is used.
    val buttonSize = when (size) {
        ButtonSize.Small -> 32.dp
        ButtonSize.Medium -> 40.dp
        ButtonSize.Large -> 48.dp
    }

    // Only composables inside this block see the variant's ripple theme; the caller's ripple theme
    // stays in effect outside it.
    CompositionLocalProvider(
        LocalRippleTheme provides RippleThemeImpl(
            rippleColor
        )
    ) {
        // The Dp is unwrapped to its Float (Medium gives 40f) and turned back into dp downstream.
        // The size enum is passed too, because the content uses it to choose the icon size.
        IconButtonContent(
            modifier = modifier,
            buttonSize = buttonSize.value,
            variant = variant,
            enabled = enabled,
            theme = theme,
            onClick = onClick,
            colors = colors,
            icon = icon,
            label = label,
            size = size
        )
    }
}
