package app.retry;

/**
 * What a guarded retry policy consults besides the attempt count and its start.
 */
public interface RetryContext {
}
