/*
 * Has a single abstract method, so Java and Kotlin callers can supply it as a lambda.
 */
package x1;

/**
 * One rule of a retry attempt: whether to try again, given how many tries were made and when the attempt started.
 */
public interface RetryCondition {
    boolean shouldRetry(int attemptCount, long startTime);
}
