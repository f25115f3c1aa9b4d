/*
 * Supplies decodeString, which most classes in this package call for their static strings. It is
 * also a Runnable that, on whatever thread runs it, commits an empty edit to the SharedPreferences
 * file named by its own static string.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

class PrefsCommitTask implements Runnable
{
    public static char[] decodeTable;
    static String prefsName;
    final Context context;
    
    static {
        initPrefsName(false);
    }
    
    public PrefsCommitTask(final Context context) {
        this.context = context;
    }
    
    public static void initPrefsName(final boolean b) {
        if (b) {
            initPrefsName(false);
        }
        PrefsCommitTask.prefsName = decodeString("");
    }
    
    /**
     * Each output character is the input character XORed with the table entry at the same index,
     * so the output keeps the input's length. The table covers inputs of up to 32767 characters.
     */
    public static String decodeString(final String s) {
        // The XOR table is built once, on first use
        if (PrefsCommitTask.decodeTable == null) {
            PrefsCommitTask.decodeTable = new char[32767];
            int n = 3;
            int i = 0;
            while (i < 32767) {
                // Each entry depends on the previous entry and on the index, and % 63 keeps it
                // within 0 to 62.
                n = (n + (n ^ i) + 15) % 63;
                PrefsCommitTask.decodeTable[i] = (char)n;
                ++i;
            }
        }
        final char[] array = new char[s.length()];
        final char[] charArray = s.toCharArray();
        int j = 0;
        while (j < s.length()) {
            array[j] = (char)(PrefsCommitTask.decodeTable[j] ^ charArray[j]);
            ++j;
        }
        return new String(array);
    }
    
    @Override
    public void run() {
        // Mode 0 is MODE_PRIVATE. commit is synchronous, so the running thread waits until the
        // commit returns.
        this.context.getSharedPreferences(PrefsCommitTask.prefsName, 0).edit().commit();
    }
}
