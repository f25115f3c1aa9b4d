/*
 * Draws the circular Material button for an icon button, using colors and a diameter that the
 * caller has already worked out. It adds a 1 dp border for the two outlined variants, colored by
 * enabled state. It removes elevation and padding so the icon alone fills the circle, and renders
 * the icon with the label as its content description.
 */
package app.ui.iconbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icon.IconDefaults
import app.icon.HawkinsIconColored
import app.theme.ThemeColors
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

@Composable
internal fun IconButtonContent(
    modifier: Modifier,
    buttonSize: Float,
    variant: ButtonVariant,
    enabled: Boolean,
    theme: Theme,
    onClick: () -> Unit,
    colors: ButtonColors,
    icon: HawkinsIcon,
    label: String?,
    size: ButtonSize
) {
    // The Float is in dp units, so 40f becomes 40.dp. The size is appended after whatever the
    // caller's modifier already contains.
    val finalModifier = modifier.size(buttonSize.dp)
    // Empty padding, together with the fixed size, gives the whole circle to the icon instead of
    // to the button's default content padding.
    val zeroPadding = PaddingValues()
    val circleShape = CircleShape

    // Only the outlined variants get a border, with its own color when disabled
    val border = when {
        // Each case compares a Pair: infix to binds tighter than ==, so this reads (variant to
        // enabled) == (Outlined to true). Outlined with enabled false therefore matches only the
        // second case, and any variant not listed gets null, meaning no border.
        variant to enabled == ButtonVariant.Outlined to true -> BorderStroke(
            1.dp,
            ThemeColors.resolveColor(theme, Token.Color.IconButtonOutlinedBorder)
        )

        variant to enabled == ButtonVariant.Outlined to false -> BorderStroke(
            1.dp,
            ThemeColors.resolveColor(theme, Token.Color.IconButtonOutlinedBorderDisabled)
        )

        variant to enabled == ButtonVariant.OverlayOutlined to true -> BorderStroke(
            1.dp,
            ThemeColors.resolveColor(theme, Token.Color.IconButtonOverlayOutlinedBorder)
        )

        variant to enabled == ButtonVariant.OverlayOutlined to false -> BorderStroke(
            1.dp,
            ThemeColors.resolveColor(theme, Token.Color.IconButtonOverlayOutlinedBorderDisabled)
        )

        else -> null
    }

    // Elevation null removes the button's shadow. The colors already hold both enabled and
    // disabled values, so Button switches between them from enabled.
    Button(
        onClick = onClick,
        modifier = finalModifier,
        enabled = enabled,
        shape = circleShape,
        colors = colors,
        elevation = null,
        contentPadding = zeroPadding,
        border = border
    ) {
        // pad is the icon size: Small buttons use IconDefaults.Small, while Medium and Large share
        // IconDefaults.Regular.
        val pad = when (size) {
            ButtonSize.Small -> IconDefaults.Small
            else -> IconDefaults.Regular
        }
        HawkinsIconColored(
            icon = icon,
            contentDescription = label,
            size = pad
        )
    }
}
