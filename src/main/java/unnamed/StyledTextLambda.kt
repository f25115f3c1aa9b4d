/*
 * Holds the arguments for one StyledText call. When invoked as a composable, it emits that text
 * with a layout callback supplied by the caller, so the layout result can reach code such as a
 * width measurer.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.typography.FontFamilyRef
import app.ui.components.StyledText

class StyledTextLambda(
    val text: String,
    val color: Color,
    val fontFamily: FontFamilyRef,
    val letterSpacing: TextUnit,
    val decoration: TextDecoration,
    val textAlign: TextAlign?,
    val lineHeight: TextUnit,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: TextOverflow,
    val minLines: Int,
) {
    @Composable
    operator fun invoke(onTextLayout: (TextLayoutResult) -> Unit) {
        // Each stored field goes to the StyledText parameter written beside it, and some land
        // under a different name. The modifier is always the bare Modifier.
        StyledText(
            text = text,
            color = color,
            modifier = Modifier,
            textStyle = fontFamily,
            fontSize = letterSpacing,
            decoration = decoration,
            align = textAlign,
            letterSpacing = lineHeight,
            maxLines = maxLines,
            softWrap = softWrap,
            overflow = overflow,
            minLines = minLines,
            onTextLayout = onTextLayout
        )
    }
}
