/*
 * Keeps fixed delay, jitter and multiplier fields plus a current delay that reset sets to 1000
 * along with a System.nanoTime stamp, and offers decode, a static helper that XORs each character
 * of a string with a lazily built key table shared by all callers.
 */
package app.cookies;

public final class ExponentialBackoff {
    public static char[] keyTable;
    public final int maxDelay = 900000;
    public final int minDelay = 60000;
    public final double jitter = 0.5d;
    public final double multiplier = 2.0d;
    public int currentDelay;
    public long lastResetNanos;

    public final void reset() {
        this.currentDelay = 1000;
        this.lastResetNanos = System.nanoTime();
    }

    public ExponentialBackoff() {
        reset();
    }

    /**
     * Every table entry is below 63 because of the modulo, and a string longer than the
     * 32767-entry table would index past its end.
     */
    public static String decode(String str) {
        if (keyTable == null) {
            char[] cArr = new char[32767];
            keyTable = cArr;
            int i = 3;
            for (int i2 = 0; i2 < 32767; i2++) {
                cArr[i2] = (char) ((((i ^ i2) + i) + 98) % 63);
                i = cArr[i2];
            }
        }
        char[] cArr2 = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i3 = 0; i3 < str.length(); i3++) {
            cArr2[i3] = (char) (charArray[i3] ^ keyTable[i3]);
        }
        return new String(cArr2);
    }
}
