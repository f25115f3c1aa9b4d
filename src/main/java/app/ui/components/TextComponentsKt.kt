/*
 * Renders themed, localized text with Material3 Text. ThemedText resolves a theme color token and
 * hands off to StyledText. StyledText localizes the string, applies a font style and attaches a
 * semantics action that can replace the displayed text. setAccessibilityAction registers that
 * action only after a one-time Class.forName probe, and caches the outcome in a top-level
 * variable. The action's key uses MergeActions as its merge policy.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.typography.FontFamilyRef
import app.theme.LocalizedTextFonts
import app.theme.TextStyles
import app.theme.ThemeColors
import app.theme.ThemeLocals
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token

fun defaultTextStyle(): FontFamilyRef = FontFamilyRef.Defaults.standard

/**
 * Structural equality means readers recompose only when a newly provided value is not equal to the
 * old one. Without a provider, the value comes from defaultTextStyle.
 */
val LocalStyle: ProvidableCompositionLocal<FontFamilyRef> = compositionLocalOf(structuralEqualityPolicy(), ::defaultTextStyle)

@Composable
fun ThemedText(
    text: String,
    modifier: Modifier = Modifier,
    color: Token.Color = Token.Color.i1_2.e,
    theme: Theme = ThemeLocals.LocalTheme.current,
    textStyle: FontFamilyRef = LocalStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Only the color is transformed here; every other argument is passed on unchanged.
    val themed = ThemeColors.resolveColor(theme, color)
    StyledText(text, themed, modifier, textStyle, fontSize, decoration, align, letterSpacing, overflow, softWrap, maxLines, minLines, onTextLayout)
}

@Composable
fun StyledText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    textStyle: FontFamilyRef = LocalStyle.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Text supplied through the accessibility action replaces the localized text once set.
    val state = remember {
        // The override survives recomposition but is lost when this composable leaves the
        // composition.
        mutableStateOf<AnnotatedString?>(null)
    }

    // Once the action has stored a value, later changes to text have no visible effect while that
    // value is non-null.
    val value = state.value ?: LocalizedTextFonts.localizedAnnotatedString(LocalContext.current, text)
    // Passing false means descendants' semantics are not merged into this node.
    val mod = modifier.semantics(false) {
        setAccessibilityAction(state, this)
    }

    // The merge adds a platform style that turns off font padding. Text below receives null
    // fontStyle, fontWeight and fontFamily, so those come from this style.
    val style = TextStyles.toTextStyle(textStyle).merge(TextStyle(platformStyle = PlatformTextStyle(false)))

    Text(
        text = value,
        modifier = mod,
        color = color,
        fontSize = fontSize,
        fontStyle = null,
        fontWeight = null,
        fontFamily = null,
        letterSpacing = letterSpacing,
        textDecoration = decoration,
        textAlign = align,
        lineHeight = TextUnit.Unspecified,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style
    )
}

// Registers the text-setting accessibility action, but only when the looked-up class is present (result is cached).
fun setAccessibilityAction(
    state: MutableState<AnnotatedString?>,
    receiver: SemanticsPropertyReceiver
) {
    // The flag has three states: null means not yet probed, and true or false is the cached
    // result.
    var available = accessibilityAvailable
    if (available == null) {
        available = false
        // Any Throwable, not just ClassNotFoundException, leaves the result false. The probe runs
        // only while accessibilityAvailable is null.
        try {
            Class.forName(MergeActions.decodeString(""))
            available = true
        } catch (ignored: Throwable) {
        }
        accessibilityAvailable = available
    }
    if (available == true) {
        val key = AccessibilityActionKey
        // The lambda returns true to report that the action was handled. Writing to state triggers
        // recomposition with the new text.
        val action = { v: AnnotatedString ->
            state.value = v
            true
        }
        val mergedLabel = MergeActions.decodeString("")
        // When semantics nodes are merged, the key's MergeActions policy decides which label and
        // action survive.
        receiver.set(key, AccessibilityAction(mergedLabel, action))
    }
}

/**
 * This is shared by every StyledText in the process.
 */
var accessibilityAvailable: Boolean? = null

/**
 * The key's name comes from decodeString, and MergeActions is used as its merge function.
 */
val AccessibilityActionKey: SemanticsPropertyKey<AccessibilityAction<Function<Boolean>>> = SemanticsPropertyKey(
    MergeActions.decodeString(""),
    MergeActions
)
