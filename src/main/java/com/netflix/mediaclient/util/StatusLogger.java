/*
 * Reports whether a StatusRecord carries an expected status. Before comparing, it logs the
 * record's type, code, message and status at debug level. A null record returns false and logs
 * nothing. The prefix and tag strings come from initStrings, which the static initializer runs
 * when the class loads.
 */
package com.netflix.mediaclient.util;

import status.StatusRecord;

import com.netflix.mediaclient.Log;

public abstract class StatusLogger {

    static String statusPrefix;
    static String logTag;
    static String codePrefix;
    static String typePrefix;
    static String messagePrefix;

    public static boolean matchesStatus(StatusRecord statusRecord, int expectedStatus) {
        if (statusRecord == null) {
            return false;
        }

        Log.debug(logTag, typePrefix + statusRecord.type);
        Log.debug(logTag, codePrefix + statusRecord.code);
        Log.debug(logTag, messagePrefix + statusRecord.message);
        Log.debug(logTag, statusPrefix + statusRecord.status);

        return statusRecord.status == expectedStatus;
    }

    /**
     * With true, the false branch assigns every field and the same assignments then run again, so
     * both arguments leave identical values.
     */
    public static void initStrings(boolean initHashMaps) {
        if (initHashMaps) {
            initStrings(false);
        }

        codePrefix = PrefsCommitTask.decodeString("");

        logTag = PrefsCommitTask.decodeString("");

        messagePrefix = PrefsCommitTask.decodeString("");

        statusPrefix = PrefsCommitTask.decodeString("");

        typePrefix = PrefsCommitTask.decodeString("");
    }

    static {
        initStrings(false);
    }
}
