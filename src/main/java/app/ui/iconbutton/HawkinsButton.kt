/*
 * Builds themed Compose buttons. Button maps a variant to Material3 button colors and a ripple
 * color, all resolved from theme tokens, then picks a border and a text style and hands everything
 * to ButtonContent. TextButton and IconButton are thin wrappers that call Button, either with no
 * icons or with one icon in the leading slot. ButtonContent wraps the HawkinsButton call in two
 * composition locals, so the ripple color and the touch-target setting apply only inside that
 * call.
 */
package app.ui.iconbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.theme.TextStyles
import app.theme.ThemeColors
import app.theme.ThemeLocals
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import ui.theme.RippleThemeImpl
import ui.theme.ThemedColor
import app.typography.FontFamilyRef

/**
 * Every color comes from the theme parameter. It defaults to the current LocalTheme, so a caller
 * can render one button with a theme other than the ambient one.
 */
@Composable
public fun Button(
    variant: ButtonVariant,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    theme: Theme = ThemeLocals.LocalTheme.current,
    size: ButtonSize = ButtonSize.Standard,
    leadingIcon: HawkinsIcon? = null,
    trailingIcon: HawkinsIcon? = null,
    enabled: Boolean = true,
) {
    // One when expression pairs the Material3 colors with a ripple color for each variant. Because
    // the result is assigned to a value, the when must be exhaustive, so adding a ButtonVariant
    // entry without a branch fails to compile.
    val colors = when (variant) {
        ButtonVariant.Primary -> ButtonDefaults.buttonColors(
            containerColor = ThemeColors.resolveColor(theme, Token.Color.u0_2.e),
            contentColor = ThemeColors.resolveColor(theme, Token.Color.i_2.e),
            disabledContainerColor = ThemeColors.resolveColor(theme, Token.Color.v0_2.e),
            disabledContentColor = ThemeColors.resolveColor(theme, Token.Color.j_2.e),
        ) to ThemedColor(theme, Token.Color.w0_2.e)
        ButtonVariant.Secondary -> ButtonDefaults.buttonColors(
            containerColor = ThemeColors.resolveColor(theme, Token.Color.x0_2.e),
            contentColor = ThemeColors.resolveColor(theme, Token.Color.k_2.e),
            disabledContainerColor = ThemeColors.resolveColor(theme, Token.Color.y0_2.e),
            disabledContentColor = ThemeColors.resolveColor(theme, Token.Color.l_2.e),
        ) to ThemedColor(theme, Token.Color.z0_2.e)
        // The Outlined container uses the same token whether enabled or disabled, so disabling it
        // changes only the content and border colors.
        ButtonVariant.Outlined -> ButtonDefaults.buttonColors(
            containerColor = ThemeColors.resolveColor(theme, Token.Color.d1_2.e),
            contentColor = ThemeColors.resolveColor(theme, Token.Color.o_2.e),
            disabledContainerColor = ThemeColors.resolveColor(theme, Token.Color.d1_2.e),
            disabledContentColor = ThemeColors.resolveColor(theme, Token.Color.p_2.e),
        ) to ThemedColor(theme, Token.Color.e1_2.e)
        ButtonVariant.Tertiary -> ButtonDefaults.buttonColors(
            containerColor = ThemeColors.resolveColor(theme, Token.Color.a1_2.e),
            contentColor = ThemeColors.resolveColor(theme, Token.Color.m_2.e),
            disabledContainerColor = ThemeColors.resolveColor(theme, Token.Color.b1_2.e),
            disabledContentColor = ThemeColors.resolveColor(theme, Token.Color.n_2.e),
        ) to ThemedColor(theme, Token.Color.c1_2.e)
        // Contrast, Overlay and OverlayOutlined share one palette, and unlike Outlined they get no
        // border from the check below.
        ButtonVariant.Contrast, ButtonVariant.Overlay, ButtonVariant.OverlayOutlined -> ButtonDefaults.buttonColors(
            containerColor = ThemeColors.resolveColor(theme, Token.Color.r0_2.e),
            contentColor = ThemeColors.resolveColor(theme, Token.Color.g_2.e),
            disabledContainerColor = ThemeColors.resolveColor(theme, Token.Color.s0_2.e),
            disabledContentColor = ThemeColors.resolveColor(theme, Token.Color.h_2.e),
        ) to ThemedColor(theme, Token.Color.t0_2.e)
    }

    val buttonColors = colors.first
    val rippleColor = colors.second

    // Only the outlined variant draws a border.
    val border = if (variant == ButtonVariant.Outlined) {
        // The border token also follows enabled, so a disabled outlined button changes its border
        // as well as its content color.
        BorderStroke(width = 1.dp, color = ThemeColors.resolveColor(theme, if (enabled) Token.Color.e_2.e else Token.Color.f_2.e))
    } else {
        null
    }

    // Small selects FontFamilyRef.Small, and every other ButtonSize falls back to Regular.
    val textStyle = TextStyles.toTextStyle(
        if (size == ButtonSize.Small) FontFamilyRef.Small else FontFamilyRef.Regular,
    )

    // The source is remembered so the same interaction source survives recomposition and pressed
    // or hovered state carries over.
    val source = remember { MutableInteractionSource() }
    ButtonContent(
        onClick = onClick,
        modifier = modifier,
        rippleColor = rippleColor,
        size = size,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        buttonColors = buttonColors,
        border = border,
        label = label,
        textStyle = textStyle,
        source = source,
    )
}

@Composable
public fun TextButton(
    variant: ButtonVariant,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    theme: Theme = ThemeLocals.LocalTheme.current,
    size: ButtonSize = ButtonSize.Standard,
    enabled: Boolean = true,
) {
    // Passes no icons, so both icon slots keep their null defaults. The enabled argument is named
    // because the positional arguments stop at size.
    Button(variant, label, onClick, modifier, theme, size, enabled = enabled)
}

@Composable
public fun IconButton(
    variant: ButtonVariant,
    label: String,
    onClick: () -> Unit,
    icon: HawkinsIcon,
    modifier: Modifier = Modifier,
    theme: Theme = ThemeLocals.LocalTheme.current,
    size: ButtonSize = ButtonSize.Standard,
    enabled: Boolean = true,
) {
    // The single icon goes into the leading slot, and the trailing slot stays null.
    Button(variant, label, onClick, modifier, theme, size, leadingIcon = icon, enabled = enabled)
}

/**
 * Callers that already have colors, a border and a text style can call this directly and skip the
 * variant mapping in Button. The label is nullable here, although Button always passes a string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun ButtonContent(
    onClick: () -> Unit,
    buttonColors: ButtonColors,
    rippleColor: ThemedColor,
    border: BorderStroke?,
    textStyle: androidx.compose.ui.text.TextStyle,
    size: ButtonSize,
    enabled: Boolean,
    label: String?,
    source: MutableInteractionSource,
    modifier: Modifier = Modifier,
    leadingIcon: HawkinsIcon? = null,
    trailingIcon: HawkinsIcon? = null,
) {
    // No minimum touch target enforcement; the ripple uses the variant's color.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
        LocalRippleTheme provides RippleThemeImpl(rippleColor),
    ) {
        // Receives the interaction source the caller created, so any other code observing that
        // source sees this button's interactions.
        HawkinsButton(
            modifier = modifier,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            size = size,
            enabled = enabled,
            onClick = onClick,
            colors = buttonColors,
            border = border,
            interactionSource = source,
            textStyle = textStyle,
            label = label,
        )
    }
}
