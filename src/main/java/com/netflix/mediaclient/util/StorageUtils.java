/*
 * Reports the space this app can use on the volume that holds a directory. It logs and returns 0
 * when the path is null, missing or not a directory.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.Log;

import java.io.File;

public abstract class StorageUtils
{
    static String fileMessagePrefix;
    static String logTag;
    
    static {
        initStrings(false);
    }
    
    public static long getUsableBytes(final File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            return file.getUsableSpace();
        }
        // The logged flag is true only for an existing path that is not a directory, so the log
        // tells a plain file apart from a missing path.
        Log.error(StorageUtils.logTag, StorageUtils.fileMessagePrefix + (file != null && file.exists()));
        return 0L;
    }
    
    public static void initStrings(final boolean b) {
        if (b) {
            initStrings(false);
        }
        StorageUtils.logTag = PrefsCommitTask.decodeString("");
        StorageUtils.fileMessagePrefix = PrefsCommitTask.decodeString("");
    }
}
