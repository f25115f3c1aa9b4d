/*
 * Holds a snapshot of one cached file's name, modification time and length, together with the hash
 * key of the sub-directory it lives in. It also provides the static decode routine that DiskCache
 * and this class use to set up their log and label strings when the class loads.
 */
package app.cache;

import java.io.File;

public final class CacheEntry2 implements CacheEntry {
    public final long size;
    public final String hashKey;
    public final long lastModified;

    public final String name;
    static String modifiedSeparator;
    static String sizeSeparator;
    static String toStringSuffix;
    static String toStringPrefix;
    static String hashSeparator;
    public static char[] xorTable;

    static {
        initStrings(false);
    }

    /**
     * Name, time and length are read once here, so later changes to the file on disk are not
     * reflected in this entry.
     */
    public CacheEntry2(File file, String hashKey) {
        this.name = file.getName();
        this.lastModified = file.lastModified();
        this.size = file.length();
        this.hashKey = hashKey;
    }


    /**
     * With reinit true, the false path runs first and the assignments below then run again, so
     * every field is assigned twice.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }

        modifiedSeparator = decode("");
        sizeSeparator = decode("");
        toStringSuffix = decode("");
        toStringPrefix = decode("");
        hashSeparator = decode("");
    }

    // Builds the XOR table on first use, then XORs each character with the table entry at its index.
    public static String decode(String str) {
        char[] table = xorTable;

        // The table is built once, on the first decode call, and is then shared by every later
        // call.
        if (table == null) {
            xorTable = new char[32767];

            int delta = 3;

            for (int i = 0; i < xorTable.length; i++) {
                delta = (delta + (delta ^ i) + 82) % 63;
                xorTable[i] = (char) delta;
            }
        }

        char[] resultChars = new char[str.length()];
        char[] charArray = str.toCharArray();

        // Each character is XORed with the table entry at the same position, so input longer than
        // the table's 32767 entries would index past its end.
        for (int i2 = 0; i2 < str.length(); i2++) {
            resultChars[i2] += (char) (charArray[i2] ^ xorTable[i2]);
        }

        return new String(resultChars);
    }

    @Override
    public final String toString() {
        // Fields are joined in the order name, time, size, hash, with the decoded separators
        // placed between them.
        return new StringBuilder(toStringPrefix)
                .append(name).append(modifiedSeparator)
                .append(lastModified).append(sizeSeparator)
                .append(size).append(hashSeparator)
                .append(hashKey).append(toStringSuffix)
                .toString();
    }
}
