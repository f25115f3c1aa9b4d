/*
 * A retry condition that returns true once the time since a start stamp exceeds a fixed timeout.
 * It also holds the XOR decoder that the other retry classes use for their static log strings;
 * that decoder builds its key table on the first call.
 */
package app.retry;

import android.os.SystemClock;

import com.netflix.mediaclient.Log;

import x1.RetryCondition;

public class ElapsedTimeRetryPolicy implements RetryCondition {
    static String elapsedMiddle;
    static String elapsedPrefix;
    static String timeoutSuffix;

    static {
        initTimeStrings(false);
    }

    final RetryAttempt owner;
    private final long timeoutMs;

    public ElapsedTimeRetryPolicy(RetryAttempt owner, long timeoutMs) {
        this.owner = owner;
        this.timeoutMs = timeoutMs;
    }

    /**
     * Filled lazily by decodeString and kept for later calls.
     */
    public static char[] decodeTable;

    // Builds the XOR key table on first use and XORs each character with it.
    public static String decodeString(String str) {
        if (decodeTable == null) {
            decodeTable = new char[32767];

            int key = 3;
            // Each entry depends on the previous one, so the loop must run in order; the mod 63
            // keeps every entry within 0..62.
            for (int i = 0; i < decodeTable.length; i++) {
                int xor = (key ^ i) + 122 + key;
                decodeTable[i] = (char) (xor % 63);
                key = xor % 63;
            }
        }

        char[] resultBuffer = new char[str.length()];

        char[] chars = str.toCharArray();
        // Strings longer than 32767 characters would index past the table; the zero-filled buffer
        // makes += act as plain assignment.
        for (int i = 0; i < str.length(); i++) {
            resultBuffer[i] += chars[i] ^ decodeTable[i];
        }

        return new String(resultBuffer);
    }

    public static void initTimeStrings(boolean control) {
        if (control) {
            initTimeStrings(false);
        }

        elapsedMiddle = decodeString("");
        elapsedPrefix = decodeString("");
        timeoutSuffix = decodeString("");
    }

    @Override
    public boolean shouldRetry(int jobId, long elapsedTime) {
        // elapsedTime is a start stamp subtracted from the current elapsedRealtime; with a start
        // of 1000, now 6000 and a timeout of 4000, the gap of 5000 returns true, while a gap equal
        // to the timeout returns false.
        long currentElapsed = SystemClock.elapsedRealtime() - elapsedTime;
        if (currentElapsed > this.timeoutMs) {
            Log.debug(this.owner.tag,
                new StringBuilder(elapsedPrefix)
                    .append(currentElapsed)
                    .append(elapsedMiddle)
                    .append(this.timeoutMs)
                    .toString()
            );
            return true;
        } else {
            Log.debug(this.owner.tag,
                new StringBuilder(elapsedPrefix)
                    .append(currentElapsed)
                    .append(timeoutSuffix)
                    .append(this.timeoutMs)
                    .toString()
            );
            return false;
        }
    }
}
