/*
 * Byte helpers: hex and Base64 text forms, and PKCS#7 padding to 16-byte blocks, with debug
 * logging. The hex digit characters and all log text come from static strings that initLogStrings
 * sets in the static initializer.
 */
package com.netflix.mediaclient.util;

import android.util.Base64;

import com.netflix.mediaclient.Log;

public abstract class ByteUtils
{
    static String hexDigits;
    static String logTag;
    static String padLengthPrefix;
    static String padMessage;
    static String padNullMessage;
    static String padPrefix;
    static String unpadNullMessage;
    static String unpadPrefix;
    static String unpadSuffix;
    
    static {
        initLogStrings(false);
    }
    
    /**
     * Each byte becomes two characters, high nibble first. The & 0xF after the shift removes sign
     * extension, so a negative byte such as -1 still indexes 15 and never a negative position.
     * Null input gives an empty string.
     */
    public static String toHex(final byte[] array) {
        if (array == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder(array.length * 2);
        for (int i = 0; i < array.length; ++i) {
            sb.append(ByteUtils.hexDigits.charAt(array[i] >> 4 & 0xF)).append(ByteUtils.hexDigits.charAt(array[i] & 0xF));
        }
        return sb.toString();
    }
    
    public static String base64Encode(final byte[] array) {
        if (array == null) {
            return "";
        }
        // Flag 2 is Base64.NO_WRAP, so the output contains no line breaks.
        return Base64.encodeToString(array, 2);
    }
    
    public static byte[] padPkcs7(final byte[] array) {
        if (array == null) {
            throw new IllegalArgumentException(ByteUtils.padNullMessage);
        }
        Log.debug(ByteUtils.logTag, ByteUtils.padLengthPrefix + array.length);
        Log.debug(ByteUtils.logTag, ByteUtils.padMessage);
        // Padding always adds 1 to 16 bytes. A 20-byte input gets 16 - 4 = 12 bytes, each of value
        // 12, giving 32 bytes. A 32-byte input gets a whole extra block of sixteen bytes of value
        // 16.
        final byte b = (byte)(16 - array.length % 16);
        Log.debug(ByteUtils.logTag, ByteUtils.padPrefix + b);
        final byte[] array2 = new byte[array.length + b];
        for (int i = 0; i < array.length; ++i) {
            array2[i] = array[i];
        }
        for (int n = 0; n < b; ++n) {
            array2[array.length + n] = b;
        }
        return array2;
    }
    
    public static byte[] unpadPkcs7(final byte[] array) {
        if (array == null || array.length < 1) {
            throw new IllegalArgumentException(ByteUtils.unpadNullMessage);
        }
        // The last byte gives the number of bytes to drop. For a 32-byte array ending in 12, the
        // result is the first 20 bytes.
        final byte b = array[array.length - 1];
        Log.debug(ByteUtils.logTag, ByteUtils.unpadPrefix + b + ByteUtils.unpadSuffix);
        final int n = array.length - b;
        final byte[] array2 = new byte[n];
        for (int i = 0; i < n; ++i) {
            array2[i] = array[i];
        }
        return array2;
    }
    
    public static void initLogStrings(final boolean b) {
        if (b) {
            initLogStrings(false);
        }
        ByteUtils.unpadPrefix = PrefsCommitTask.decodeString("");
        ByteUtils.unpadNullMessage = PrefsCommitTask.decodeString("");
        ByteUtils.padNullMessage = PrefsCommitTask.decodeString("");
        ByteUtils.unpadSuffix = PrefsCommitTask.decodeString("");
        ByteUtils.hexDigits = PrefsCommitTask.decodeString("");
        ByteUtils.padPrefix = PrefsCommitTask.decodeString("");
        ByteUtils.logTag = PrefsCommitTask.decodeString("");
        ByteUtils.padMessage = PrefsCommitTask.decodeString("");
        ByteUtils.padLengthPrefix = PrefsCommitTask.decodeString("");
    }
}
