/*
 * Composables that draw an icon tinted either from a theme color token or from a plain Compose
 * color. HawkinsIconThemed resolves the token against the given theme through ThemeColors and
 * hands the result to HawkinsIconColored. HawkinsIconColored chooses a drawable from the icon by
 * the size entry's ordinal, loads it as a painter and draws it with Icon. Two top-level message
 * strings are filled by initStrings, which the private stringsReady initializer calls once when
 * the file's top-level properties are initialized.
 */
package app.icon

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.ThemeColors
import app.theme.ThemeLocals
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

internal var iconNullMessageA = ""
internal var iconNullMessageB = ""

@Composable
fun HawkinsIconThemed(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    theme: Theme = ThemeLocals.LocalTheme.current,
    size: EntriesMapper = EntriesMapper.DEFAULT,
    tint: Token.Color? = null
) {
    // With no token the result is null, so HawkinsIconColored falls back to the ambient content
    // color.
    val resolvedColor = tint?.let { ThemeColors.resolveColor(theme, it) }
    HawkinsIconColored(icon, contentDescription, modifier, size, resolvedColor)
}

@Composable
fun HawkinsIconColored(
    icon: HawkinsIcon,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: EntriesMapper = EntriesMapper.DEFAULT,
    tint: Color? = null
) {
    // Picks the drawable by the position of the variant in EntriesMapper
    val resId = when (size.ordinal) {
        // The mapping keys on ordinal, not on the entry, so reordering EntriesMapper changes which
        // drawable each size gets. For example, ordinal 2 draws icon.b(), and any ordinal other
        // than 0 to 3 throws NoWhenBranchMatchedException.
        0 -> icon.c()
        1 -> icon.d()
        2 -> icon.b()
        3 -> icon.a()
        else -> throw NoWhenBranchMatchedException()
    }
    val iconPainter = painterResource(resId)
    // An explicit tint always wins over LocalContentColor.
    val tintColor = tint ?: LocalContentColor.current
    Icon(
        painter = iconPainter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tintColor
    )
}

/**
 * Passing true first runs the false pass and then assigns both fields again, so each field is
 * written twice. Every call overwrites both fields with EntriesMapper.decryptString results.
 */
fun initStrings(useEncrypted: Boolean) {
    if (useEncrypted) {
        initStrings(false)
    }
    iconNullMessageA = EntriesMapper.decryptString("")
    iconNullMessageB = EntriesMapper.decryptString("")
}

/**
 * Holds true once initStrings(false) has run; the initializer exists only for that side effect.
 */
private val stringsReady = run {
    initStrings(false)
    true
}
