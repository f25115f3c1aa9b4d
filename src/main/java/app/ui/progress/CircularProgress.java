/*
 * A Compose function that draws a circular progress indicator in a theme colour. It reads change
 * bits from clip and default bits from defaults (1 modifier, 2 theme, 4 colour choice, 8 stroke
 * width), then fills in defaults and remembers the resolved colour. In inspection mode it draws a
 * determinate indicator fixed at 0.75, otherwise an indeterminate one. The restart lambda runs it
 * again on recomposition with the resolved arguments.
 */
package app.ui.progress;

import androidx.compose.material3.ProgressIndicatorDefaults;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.InspectionModeKt;

import app.theme.ThemeColors;
import app.theme.ThemeLocals;

import com.netflix.hawkins.consumer.tokens.Theme;
import com.netflix.hawkins.consumer.tokens.Token$Color;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public abstract class CircularProgress {
    public static final void showCircularProgress(Modifier modifier, Theme theme, EntriesMapper colorTheme, float strokeWidth, Composer content, int clip, int defaults) {
        // dirty holds one three-bit slot per parameter above bit 0: modifier at 14, theme at 112,
        // colour choice at 896 and stroke width at 7168. A changed value sets the higher flag (4,
        // 32, 256, 2048) and an unchanged one the lower flag (2, 16, 128, 1024).
        int dirty = clip;
        Composer composerStartRestartGroup = content.startRestartGroup(1185654536);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = clip | 6;
            modifier2 = modifier;
        } else if ((clip & 14) == 0) {
            modifier2 = modifier;
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | clip;
        } else {
            modifier2 = modifier;
        }
        Theme theme2;
        if ((clip & 112) == 0) {
            int themeFlag;
            if ((defaults & 2) == 0) {
                theme2 = theme;
                if (composerStartRestartGroup.changed(theme)) {
                    themeFlag = 32;
                } else {
                    themeFlag = 16;
                }
            } else {
                theme2 = theme;
                themeFlag = 16;
            }
            dirty |= themeFlag;
        } else {
            theme2 = theme;
        }
        int colorThemeDefault = defaults & 4;
        EntriesMapper colorTheme2;
        if (colorThemeDefault != 0) {
            dirty |= 384;
            colorTheme2 = colorTheme;
        } else if ((clip & 896) == 0) {
            colorTheme2 = colorTheme;
            dirty |= composerStartRestartGroup.changed(colorTheme) ? 256 : 128;
        } else {
            colorTheme2 = colorTheme;
        }
        if ((clip & 7168) == 0) {
            dirty |= (defaults & 8) == 0 && composerStartRestartGroup.changed(strokeWidth) ? 2048 : 1024;
        }
        // The 5851 mask covers bit 0 and the low and high bit of each slot, so the body is skipped
        // only when nothing is forced and every slot reads unchanged or static, which gives
        // exactly 2+16+128+1024 = 1170.
        if ((dirty & 5851) == 1170 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            composerStartRestartGroup.startDefaults();
            // Bit 0 set with valid defaults means a restart whose defaults were already resolved,
            // so the previous values stand; -113 and -7169 are the complements of 112 and 7168 and
            // clear the theme and stroke-width slots.
            if ((clip & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((defaults & 2) != 0) {
                    // The default theme is read from the LocalTheme composition local.
                    theme2 = (Theme) composerStartRestartGroup.consume(ThemeLocals.LocalTheme);
                    dirty &= -113;
                }
                if (colorThemeDefault != 0) {
                    colorTheme2 = EntriesMapper.DEFAULT;
                }
                if ((defaults & 8) != 0) {
                    strokeWidth = ProgressIndicatorDefaults.INSTANCE.getCircularStrokeWidth_D9Ej5fM();
                    dirty &= -7169;
                }
            }
            composerStartRestartGroup.endDefaults();
            composerStartRestartGroup.startReplaceableGroup(1631409942);
            // The colour is computed on the first run, or again when the colour-choice slot
            // reports changed (256); otherwise the remembered value is reused.
            boolean z3 = (dirty & 896) == 256;
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z3 || objRememberedValue == Composer.Companion.getEmpty()) {
                // Ordinal 0 picks token p1_2.e and ordinal 1 picks o1_2.e; any other ordinal
                // throws NoWhenBranchMatchedException.
                int iOrdinal = colorTheme2.ordinal();
                Token$Color circularColor;
                if (iOrdinal == 0) {
                    circularColor = Token$Color.p1_2.e;
                } else {
                    if (iOrdinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    circularColor = Token$Color.o1_2.e;
                }
                objRememberedValue = Color.box_impl(ThemeColors.getCircularColor(theme2, circularColor));
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            long colorValue = ((Color) objRememberedValue).unbox_impl();
            composerStartRestartGroup.endReplaceableGroup();
            if (composerStartRestartGroup.consume(InspectionModeKt.getLocalInspectionMode()).booleanValue()) {
                composerStartRestartGroup.startReplaceableGroup(-965597594);
                // Progress is parameter 0 here, so dirty << 3 & 112 moves the modifier slot up one
                // place, 6 marks progress static, and the stroke width slot stays at 7168; 48
                // marks the two parameters after stroke width, passed as 0L and 0, as defaulted.
                ProgressIndicatorKt.CircularProgressIndicator_DUhRLBM(0.75F, modifier2, colorValue, strokeWidth, 0L, 0, composerStartRestartGroup,
                        dirty << 3 & 112 | 6 | dirty & 7168, 48);
            } else {
                composerStartRestartGroup.startReplaceableGroup(-965325352);
                // Here the modifier stays in slot 0 and dirty >> 3 & 896 moves stroke width down
                // one slot; 24 marks the two trailing parameters as defaulted.
                ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(modifier2, colorValue, strokeWidth, 0L, 0, composerStartRestartGroup,
                        dirty & 14 | dirty >> 3 & 896, 24);
            }
            composerStartRestartGroup.endReplaceableGroup();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // endRestartGroup returns null when nothing in the body can trigger recomposition;
        // otherwise the lambda captures the resolved values.
        if (scopeUpdateScopeEndRestartGroup != null) {
            Modifier modifier3 = modifier2;
            Theme theme3 = theme2;
            EntriesMapper colorTheme3 = colorTheme2;
            float strokeWidth2 = strokeWidth;
            scopeUpdateScopeEndRestartGroup.updateScope((scopeComposer, scopeChanged) ->
                    showCircularProgress$lambda$1(modifier3, theme3, colorTheme3, strokeWidth2, clip, defaults, scopeComposer, scopeChanged));
        }
    }

    public static final Unit showCircularProgress$lambda$1(Modifier modifier, Theme theme, EntriesMapper colorTheme, float strokeWidth, int changed, int defaults, Composer composer, int force) {
        // OR-ing in 1 sets bit 0, so the next run keeps the captured arguments instead of
        // resolving defaults again; updateChangedFlags adjusts the remaining slots for the
        // restart.
        showCircularProgress(modifier, theme, colorTheme, strokeWidth, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
