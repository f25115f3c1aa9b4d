/*
 * A retry condition that compares its owner's attempt count against a fixed limit and logs either
 * outcome. The log strings are static, decoded once when the class loads through
 * ElapsedTimeRetryPolicy.decodeString.
 */
package app.retry;

import com.netflix.mediaclient.Log;

import x1.RetryCondition;

public class CountingRetryPolicy implements RetryCondition {
    static String attemptSuffix;
    static String attemptPrefix;
    static String exceededMessage;
    static String exceededSuffix;

    static {
        initCountStrings(false);
    }

    private final int maxCount;
    final RetryAttempt owner;

    public CountingRetryPolicy(RetryAttempt owner, int maxCount) {
        this.owner = owner;
        this.maxCount = maxCount;
    }

    /**
     * Passing true only runs the assignments twice; either argument leaves all four static strings
     * set.
     */
    public static void initCountStrings(boolean control) {
        if (control) {
            initCountStrings(false);
        }

        attemptSuffix = ElapsedTimeRetryPolicy.decodeString("");
        attemptPrefix = ElapsedTimeRetryPolicy.decodeString("");
        exceededMessage = ElapsedTimeRetryPolicy.decodeString("");
        exceededSuffix = ElapsedTimeRetryPolicy.decodeString("");
    }

    @Override
    public boolean shouldRetry(int jobId, long elapsedTime) {
        int attemptCount = this.owner.getAttemptCount();
        if (attemptCount >= this.maxCount) {
            Log.debug(this.owner.tag,
                new StringBuilder(attemptPrefix)
                    .append(attemptCount)
                    .append(attemptSuffix)
                    .append(this.maxCount)
                    .toString()
            );
            return true;
        } else {
            Log.debug(this.owner.tag,
                new StringBuilder(exceededMessage)
                    .append(attemptCount)
                    .append(exceededSuffix)
                    .append(this.maxCount)
                    .toString()
            );
            return false;
        }
    }
}
