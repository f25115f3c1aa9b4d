/*
 * A typed key under which an Apollo execution context stores and returns ContextKeyElement; its
 * constructor takes Kotlin's marker and does nothing else.
 */
package app.context;

import com.apollographql.apollo3.api.ExecutionContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The key of {@link ContextKeyElement} in an Apollo execution context. */
public final class ContextKeyCompanion implements ExecutionContext.Key<ContextKeyElement> {
    public ContextKeyCompanion(DefaultConstructorMarker marker) {
    }
}
