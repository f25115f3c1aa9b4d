/*
 * Captures every argument of a ButtonContent call so the call can be run again later as a
 * two-argument function. invoke receives a Composer and a boxed Integer, unboxes the Integer and
 * forwards it, together with all captured values, to ButtonContent.
 */
package iconbutton;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.netflix.hawkins.consumer.icons.HawkinsIcon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.theme.ThemedColor;

public final class ButtonContentLambda implements Function2 {
    public final ButtonColors colors;
    public final boolean enabled;
    public final Function0 function;
    public final MutableInteractionSource interactionSource;
    public final String label;
    public final Modifier modifier;
    /**
     * The three int values are kept unchanged and passed as the trailing int arguments of
     * ButtonContent, just ahead of the Composer.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final HawkinsIcon icon;
    public final BorderStroke stroke;

    public final TextStyle style;
    public final ButtonSize size;

    public final HawkinsIcon secondIcon;
    public final ThemedColor themedColor;

    /**
     * The click function comes first, then colors, themed color, stroke, style and size, which is
     * the order ButtonContent takes its parameters in, so invoke can forward the fields one to
     * one.
     */
    public ButtonContentLambda(Function0 function0, ButtonColors buttonColors, ThemedColor themedColor, BorderStroke borderStroke, TextStyle textStyle, ButtonSize buttonSize, boolean enabled, String str, MutableInteractionSource mutableInteractionSource, Modifier modifier, HawkinsIcon hawkinsIcon, HawkinsIcon hawkinsIcon2, int i10, int i11, int i12) {
        this.function = function0;

        this.colors = buttonColors;
        this.themedColor = themedColor;
        this.stroke = borderStroke;
        this.style = textStyle;
        this.size = buttonSize;
        this.enabled = enabled;
        this.label = str;
        this.interactionSource = mutableInteractionSource;
        this.modifier = modifier;
        this.icon = hawkinsIcon;
        this.secondIcon = hawkinsIcon2;
        this.changed = i10;
        this.changed1 = i11;
        this.changed2 = i12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj1) {
        // obj must be a Composer and obj1 an Integer; any other type fails with
        // ClassCastException, and a null obj1 fails when it is unboxed.
        return HawkinsButtonKt.ButtonContent(this.function, this.colors, this.themedColor, this.stroke, this.style, this.size, this.enabled, this.label, this.interactionSource, this.modifier, this.icon, this.secondIcon, this.changed, this.changed1, this.changed2, (Composer) obj, ((Integer) obj1).intValue());
    }
}
