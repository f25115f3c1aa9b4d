/*
 * Draws a full-width, tappable card holding an icon and a label of up to three lines, with colors
 * taken from the given theme and design-token colors. The card sits inside a
 * CompositionLocalProvider that swaps in a custom ripple theme, so its press feedback uses a token
 * color. The preview functions wrap the button in a box painted with the theme's surface color, in
 * dark and light variants.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.typography.FontFamilyRef
import app.icon.IconDefaults
import app.icon.HawkinsIconThemed
import app.theme.ThemeColors
import app.theme.ThemeLocals
import app.ui.components.ThemedText

import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

private val previewText: String = decodeString("")

private val longTextPreview: String = decodeString("")

/**
 * The theme defaults to the one in the current composition, but an explicit theme overrides it for
 * the card, icon, text and ripple colors alike.
 */
@Composable
fun ButtonFullForSheet(
  text: String,
  icon: HawkinsIcon,
  modifier: Modifier = Modifier,
  theme: Theme = ThemeLocals.LocalTheme.current,
  onClick: () -> Unit = {},
) {
  val containerColor = Token.Color.ContainerBackground
  val iconColor = Token.Color.ForegroundPrimary
  val rippleColor = Token.Color.RippleOverlay
  // Providing the ripple theme around the Card makes the card's press ripple use the resolved
  // ripple token instead of the default Material ripple.
  CompositionLocalProvider(LocalRippleTheme provides rippleTheme(theme, rippleColor)) {
    val iconSize = IconDefaults.DefaultSize
    val spaceWidth = 8.dp
    val textPadding8 = 8.dp
    val cardShape = RoundedCornerShape(16.dp)
    val cardColors: CardColors = CardDefaults.cardColors(
      containerColor = ThemeColors.resolveColor(theme, containerColor),
    )
    // The card carries its own onClick, so the whole surface is the touch target, and the Button
    // role makes accessibility services announce it as a button rather than a plain container.
    Card(
      modifier = modifier
        .fillMaxWidth()
        .semantics { role = Role.Button },
      shape = cardShape,
      colors = cardColors,
      onClick = onClick,
    ) {
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(vertical = 4.dp, horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
      ) {
        HawkinsIconThemed(
          icon,
          null,
          tint = iconColor,
          theme = theme,
          size = iconSize,
        )
        Spacer(modifier = Modifier.width(spaceWidth))
        // The label uses the same foreground token as the icon, so both switch color together
        // between themes. maxLines caps long labels at three lines.
        ThemedText(
          text = text,
          color = iconColor,
          theme = theme,
          textStyle = FontFamilyRef.Label.Medium,
          maxLines = 3,
          modifier = Modifier
            .padding(textPadding8)
            .align(Alignment.CenterVertically),
        )
      }
    }
  }
}

@Composable
internal fun ButtonFullForSheetPreview(
  theme: Theme,
  text: String,
  modifier: Modifier = Modifier
) {
  // The surface background is resolved for the same theme as the button, so the card's container
  // color is shown against a realistic backdrop.
  val bgColor = Token.Color.SurfaceBackground
  Box(
    modifier = modifier
      .background(ThemeColors.resolveColor(theme, bgColor)),
  ) {
    ButtonFullForSheet(
      theme = theme,
      text = text,
      icon = HawkinsIcon.PreviewIcon,
    )
  }
}

@Composable
fun ButtonFullForSheetDarkPreview() {
  ButtonFullForSheetPreview(
    theme = Theme.Dark,
    text = previewText,
  )
}

@Composable
fun ButtonFullForSheetLightPreview() {
  ButtonFullForSheetPreview(
    theme = Theme.Light,
    text = previewText,
  )
}

@Composable
fun ButtonFullForSheetLongTextDarkPreview() {
  ButtonFullForSheetPreview(
    theme = Theme.Dark,
    text = longTextPreview,
  )
}

fun rippleTheme(
  theme: Theme,
  color: Token.Color
): RippleTheme {
  return object : RippleTheme {
    /**
     * The color is resolved once, when the ripple theme object is built, not on each call.
     */
    private val resolvedColor = ThemeColors.resolveColor(theme, color)

    @Composable
    override fun defaultColor(): Color = resolvedColor.copy(alpha = 1f)

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(
      0.16f,
      resolvedColor.alpha,
      0.08f,
      resolvedColor.alpha,
    )
  }
}
