/*
 * Collects asynchronous responses for one store read and reports a single result through a
 * ReadCallback. Callers set the expected response count and call startRefresh. Each onResponse
 * call then counts the answer and keeps the latest one the callback accepts. The read finishes
 * once a valid answer exists, the 10-second refresh window has passed, or the expected number of
 * responses has arrived. notifyTimeout can end the read from outside with a null result, and an
 * atomic flag shared by both paths lets only the first one invoke onNgpStoreReadDone.
 */
package com.netflix.nfgsdk.internal.storage;

import com.netflix.mediaclient.Log;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * NgpStoreReader.
 * @param <T> type of the value read
 */
public class NgpStoreReader<T> {
    /**
     * Set by whichever of notifyDone or notifyTimeout runs first; getAndSet makes the callback
     * fire at most once per reader.
     */
    private final AtomicBoolean readDone = new AtomicBoolean(false);
    /**
     * Compared for equality in onResponse, where responseCount is already at least 1, so while
     * this stays 0 that branch never matches.
     */
    private int expectedCount;

    private int responseCount = 0;
    private int validResponseCount = 0;
    private long lastAccessTime;
    /**
     * Set by startRefresh; while it is still 0, the first isReadComplete call already reports a
     * timeout because the current time exceeds 10 000 ms.
     */
    private long lastRefreshTime;

    static final long refreshIntervalMillis = TimeUnit.SECONDS.toMillis(10);
    private final NgpStoreApi.ReadCallback<T> callback;

    /**
     * Latest response that isResponseValid accepted; stays null if none was accepted, and that
     * null is what notifyDone then passes on.
     */
    private T value;

    /**
     * constructor.
     * @param callback
     */
    public NgpStoreReader(final NgpStoreApi.ReadCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * check read completion.
     */
    public boolean isReadComplete() {
        lastAccessTime = System.currentTimeMillis();
        boolean hasValidResult = validResponseCount >= 1;
        // Example: startRefresh at t=1000 makes this true from t=11000 onward.
        boolean hasRefreshTimedOut = lastAccessTime >= lastRefreshTime + refreshIntervalMillis;
        Log.debugFormat(decodeString(""), decodeString(""), hasValidResult, hasRefreshTimedOut);
        return hasValidResult || hasRefreshTimedOut;
    }

    public void notifyTimeout() {
        if (!readDone.getAndSet(true)) {
            Log.debug(decodeString(""), decodeString(""));
            callback.onNgpStoreReadDone(null);
        } else {
            Log.warn(decodeString(""), decodeString(""));
        }
    }

    /**
     * store refresh time.
     */
    public void startRefresh() {
        lastRefreshTime = System.currentTimeMillis();
        Log.debug(decodeString(""), decodeString(""));
    }

    /**
     * @param id
     * @param service
     */
    public synchronized void onResponse(String id, final T service) {
        ++this.responseCount;
        Log.infoFormat(decodeString(""), decodeString(""), id, this.responseCount);
        // The callback alone decides validity; an invalid response still counts toward
        // expectedCount.
        if (this.callback.isResponseValid(service)) {
            ++this.validResponseCount;
            this.value = service;
        } else {
            String message = decodeString("") + service;
            Log.warn(decodeString(""), message);
        }

        // Checked before the count so that a valid response or an expired window ends the read
        // early; when this is false there is no valid value, so the count branch below reports
        // null.
        if (this.isReadComplete()) {
            Log.debugFormat(decodeString(""), decodeString(""), this.validResponseCount);
            notifyDone(id, this.value);
            return;
        }
        // Example: with expectedCount 3 and three invalid responses inside the window, the third
        // call ends the read with null.
        if (this.responseCount == this.expectedCount) {
            notifyDone(id, this.value);
        }
    }

    private void notifyDone(String id, final T result) {
        if (!this.readDone.getAndSet(true)) {
            Log.debugFormat(decodeString(""), decodeString(""), id);
            this.callback.onNgpStoreReadDone(result);
        } else {
            Log.warnFormat(decodeString(""), decodeString(""), id);
        }
    }

    /**
     * @param expectedCount
     */
    public void setExpectedCount(int expectedCount) {
        Log.debugFormat(decodeString(""), decodeString(""), expectedCount);
        this.expectedCount = expectedCount;
    }

    public static char[] xorKeyTable;

    /**
     * Decodes an obfuscated string constant with a generated XOR key table.
     */
    public static String decodeString(String input)
    {
        // Built once on first use: 32767 entries from a running seed reduced mod 63, so each entry
        // lies in 0..62.
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            int seed = 3;
            int index = 0;
            while (index < xorKeyTable.length)
            {
                seed += (seed ^ index);
                seed = ((seed + 114) % 63);
                xorKeyTable[index] = (char)seed;
                index++;
            }
        }
        char[] output = new char[input.length()];
        char[] characters = input.toCharArray();
        int index = 0;
        while (index < input.length())
        {
            // output starts zeroed, so += stores the XOR of each input char with the table entry
            // at the same position; input longer than the table would index past its end.
            output[index] += (char)(characters[index] ^ (char)xorKeyTable[index]);
            index++;
        }
        return new String(output);
    }

}
