/*
 * Carries an Android Context that is set once at construction and exposed as a final field.
 */
package v1;

import android.content.Context;

/**
 * What the uncaught-exception handler of client logging needs: the context in whose preferences it
 * keeps the crash for the next start.
 */
public final class ErrorContext {
    public final Context context;

    public ErrorContext(Context context) {
        this.context = context;
    }
}
