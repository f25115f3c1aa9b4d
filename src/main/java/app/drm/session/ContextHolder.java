/*
 * Wraps an Android Context so it can be passed and stored as one immutable value.
 */
package app.drm.session;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context contextIn) {
        context = contextIn;
    }
}
