/*
 * Wraps caller content in a MaterialTheme whose colors and typography come from design tokens, and
 * keeps two labels produced by a string decoder. Object initialization runs initStrings(false),
 * which fills both lateinit labels through ThemedContent.decodeThemeString, so they are assigned
 * on first access to AppTheme. themedContent picks one of two Theme values from its dark flag and
 * maps six token colors into a dark Material3 color scheme. It maps fifteen typography slots into
 * text styles, then invokes the content lambda with the chosen Theme.
 */
package app.theme2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import app.theme.TextStyles
import app.theme.ThemeColors
import app.typography.FontFamilyRef
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

/**
 * Central theme capability — owns its decoded strings and the themed content builder.
 * Strings are decoded in init{}.
 */
object AppTheme {
    /**
     * Being lateinit, it has no value until initStrings runs; the init block makes sure that
     * happens on first access to AppTheme.
     */
    private lateinit var updateLabel: String

    /**
     * Internal, so other code in the module can read it; every initStrings call sets it together
     * with updateLabel.
     */
    internal lateinit var contentLabel: String

    init {
        initStrings(false)
    }

    // ─── String Initialization ──────────────────────────────────────

    /**
     * Decodes the theme strings. Called from init{}; passing true decodes them once more first.
     */
    fun initStrings(dark: Boolean) {
        // When dark is true, the recursive false pass assigns both labels, and the lines below
        // then assign them again, so each label ends with the same decoded value either way.
        if (dark) initStrings(false)
        updateLabel = ThemedContent.decodeThemeString("")
        contentLabel = ThemedContent.decodeThemeString("")
    }

    // ─── Themed Content Block ───────────────────────────────────────

    /**
     * Wraps [MaterialTheme] with colors from Hawkins design tokens.
     */
    @Composable
    fun themedContent(
        dark: Boolean = true,
        content: @Composable (Theme) -> Unit,
    ) {
        // Theme.a is chosen when dark is true, which is the default, and Theme.b otherwise; the
        // same theme goes to every color lookup and to content.
        val theme = if (dark) Theme.a else Theme.b
        // Build a Material3 ColorScheme from the token colors; other slots keep their defaults
        MaterialTheme(
            colorScheme = darkColorScheme(
                primary              = ThemeColors.resolveColor(theme, Token.Color.r1_2.e),
                onPrimary            = ThemeColors.resolveColor(theme, Token.Color.i1_2.e),
                secondary            = ThemeColors.resolveColor(theme, Token.Color.u1_2.e),
                onSecondary          = ThemeColors.resolveColor(theme, Token.Color.j1_2.e),
                surface              = ThemeColors.resolveColor(theme, Token.Color.r1_2.e),
                onSurface            = ThemeColors.resolveColor(theme, Token.Color.i1_2.e),
            ),
            typography = Typography(
                displayLarge   = TextStyles.toTextStyle(
                    FontFamilyRef.DisplayLargeStyle.h),
                displayMedium  = TextStyles.toTextStyle(
                    FontFamilyRef.DisplayMediumStyle.h),
                displaySmall   = TextStyles.toTextStyle(
                    FontFamilyRef.DisplayMediumStyle.h),
                headlineLarge  = TextStyles.toTextStyle(
                    FontFamilyRef.DisplaySmallStyle.h),
                headlineMedium = TextStyles.toTextStyle(
                    FontFamilyRef.HeadlineLargeStyle.h),
                headlineSmall  = TextStyles.toTextStyle(
                    FontFamilyRef.HeadlineLargeStyle.h),
                titleLarge     = TextStyles.toTextStyle(
                    FontFamilyRef.HeadlineMediumStyle.h),
                titleMedium    = TextStyles.toTextStyle(
                    FontFamilyRef.HeadlineSmallStyle.h),
                titleSmall     = TextStyles.toTextStyle(
                    FontFamilyRef.HeadlineSmallStyle.h),
                bodyLarge      = TextStyles.toTextStyle(
                    FontFamilyRef.TitleLargeStyle.h),
                bodyMedium     = TextStyles.toTextStyle(
                    FontFamilyRef.TitleSmallStyle.h),
                bodySmall      = TextStyles.toTextStyle(
                    FontFamilyRef.BodySmallStyle.h),
                labelLarge     = TextStyles.toTextStyle(
                    FontFamilyRef.BodyLargeStyle.h),
                labelMedium    = TextStyles.toTextStyle(
                    FontFamilyRef.BodyMediumStyle.h),
                labelSmall     = TextStyles.toTextStyle(
                    FontFamilyRef.BodyMediumStyle.h),
            ),
            content = { content(theme) },
        )
    }
}
