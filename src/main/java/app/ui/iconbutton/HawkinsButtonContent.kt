/*
 * Draws a material3 button whose size picks both the icon size and the content padding. Its
 * content is an optional leading icon, an optional label and an optional trailing icon, in that
 * order. Colours, border, enabled state and interaction source pass straight through.
 */
package app.ui.iconbutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.icon.HawkinsIconColored
import app.icon.IconDefaults
import com.netflix.hawkins.consumer.icons.HawkinsIcon

/** The button [ButtonContent] draws: a material button with the label between its optional icons. */
@Composable
internal fun HawkinsButton(
    modifier: Modifier,
    leadingIcon: HawkinsIcon?,
    trailingIcon: HawkinsIcon?,
    size: ButtonSize,
    enabled: Boolean,
    onClick: () -> Unit,
    colors: ButtonColors,
    border: BorderStroke?,
    interactionSource: MutableInteractionSource,
    textStyle: TextStyle,
    label: String?,
) {
    // Only Small gets the small icon; Medium and Large share the regular one.
    val iconSize = if (size == ButtonSize.Small) IconDefaults.Small else IconDefaults.Regular
    // Padding grows by 4 dp per side at each size step, so a Medium button with both icons runs 16
    // dp, icon, 8 dp, label, 8 dp, icon, 16 dp across.
    val padding = when (size) {
        ButtonSize.Small -> PaddingValues(horizontal = 12.dp, vertical = 6.dp)
        ButtonSize.Medium -> PaddingValues(horizontal = 16.dp, vertical = 10.dp)
        ButtonSize.Large -> PaddingValues(horizontal = 20.dp, vertical = 14.dp)
    }
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        border = border,
        contentPadding = padding,
        interactionSource = interactionSource,
    ) {
        // Icons get no content description, so the label alone carries text. Without a label, an
        // icon still keeps its 8 dp gap on the label's side.
        if (leadingIcon != null) {
            HawkinsIconColored(leadingIcon, null, size = iconSize)
            Spacer(Modifier.width(8.dp))
        }
        if (label != null) {
            Text(text = label, style = textStyle)
        }
        if (trailingIcon != null) {
            Spacer(Modifier.width(8.dp))
            HawkinsIconColored(trailingIcon, null, size = iconSize)
        }
    }
}
