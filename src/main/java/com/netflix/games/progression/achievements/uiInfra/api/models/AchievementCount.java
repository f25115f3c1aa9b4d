/*
 * Holds an immutable pair of counts, earned and total, with equality and hashing over both fields.
 * Its text form is assembled from two static string pieces. Those pieces are decoded once in the
 * static initializer by an XOR routine with its own lazily built key table. Both static pieces
 * must be set before toString runs; class initialization guarantees this.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models;

import text.TextFormatter;

public final class AchievementCount {
    static String prefix;
    public static char[] keyTable;
    public final int earned;
    public final int total;
    static String separator;
    static {
        // Runs at class load, so prefix and separator are assigned before any instance can call
        // toString.
        initStrings(false);
    }

    public AchievementCount(final int earned, final int total) {
        this.earned = earned;
        this.total = total;
    }


    @Override
    public String toString() {
        // Appends prefix, then earned, then separator; total and the ')' character are handed to
        // TextFormatter.appendInt, and its result is returned.
        final StringBuilder builder = new StringBuilder(AchievementCount.prefix);
        builder.append(this.earned);
        builder.append(AchievementCount.separator);
        return TextFormatter.appendInt(builder, this.total, ')');
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AchievementCount)) {
            return false;
        }
        final AchievementCount that = (AchievementCount)other;
        return this.earned == that.earned && this.total == that.total;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so (2, 5) hashes to 2*31+5 = 67, matching the
        // two fields that equals compares.
        int result = Integer.hashCode(this.earned);
        result = result * 31 + Integer.hashCode(this.total);
        return result;
    }

    // Decodes an obfuscated string by XOR with a lazily generated key table.
    public static String decrypt(String s) {
        // The table is built once and holds 32767 chars, each in 0..62 because of the % 63. An
        // input longer than 32767 chars indexes past the table and throws
        // ArrayIndexOutOfBoundsException.
        if (keyTable == null) {
            keyTable = new char[Short.MAX_VALUE];
            char mask = '\003';
            for (int i = 0; i < Short.MAX_VALUE; i++) {
                mask = (char) ((mask + (mask ^ i) + 119) % 63);
                keyTable[i] = mask;
            }
        }
        char[] input = new char[s.length()];
        char[] encoded = s.toCharArray();
        for (int i = 0; i < s.length(); i++) {
            // The new array starts zeroed, so += acts as assignment. XOR with the same key
            // restores the original, so encoding and decoding are one operation.
            input[i] += encoded[i] ^ keyTable[i];
        }
        return new String(input);
    }

    public static void initStrings(boolean isInitialization) {
        // Passing true runs the false path first and then repeats the same assignments, so the
        // result is the same either way.
        if (isInitialization) {
            initStrings(false);
        }
        prefix = decrypt("");
        separator = decrypt("");
    }
}
