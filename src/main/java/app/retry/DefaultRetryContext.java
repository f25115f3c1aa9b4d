/*
 * An empty RetryContext; GuardedRetryPolicy's constructor requires this concrete type.
 */
package app.retry;

public final class DefaultRetryContext implements RetryContext {}
