/*
 * Captures every argument of EntriesMapper.render so that Compose can call it later as a
 * two-argument function. invoke passes the stored values unchanged, adding the Composer and int
 * that Compose supplies at call time.
 */
package ui.compose;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class EntriesMapperLambda implements Function2 {
    public final WindowInsets insets;
    public final int flags;
    public final Function2 bottomBar;
    public final Function2 floatingActionButton;
    public final long contentColor;
    public final Function2 topBar;
    public final Modifier modifier;
    public final Function2 snackbarHost;
    public final int changed;
    public final long containerColor;
    public final Function3 content;
    public final int changedFlags;

    public EntriesMapperLambda(Modifier modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost, Function2 floatingActionButton, int flags, long containerColor, long contentColor, WindowInsets insets, Function3 content, int changed, int changedFlags) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.flags = flags;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.insets = insets;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer; any other type throws ClassCastException,
        // and a null obj2 throws NullPointerException on unboxing.
        return EntriesMapper.render(this.modifier, this.topBar, this.bottomBar, this.snackbarHost, this.floatingActionButton, this.flags, this.containerColor, this.contentColor, this.insets, this.content, this.changed, this.changedFlags, (Composer) obj, ((Integer) obj2).intValue());
    }
}
