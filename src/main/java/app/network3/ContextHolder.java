/*
 * Stores a Context and implements ContextProvider, and offers a static decode that XORs each
 * character with an entry of a lazily built 32767-entry key table. decode also reads the shared
 * scrambleState, which other classes reset to 8601 before calling it.
 */
package app.network3;

import android.content.Context;

public final class ContextHolder implements ContextProvider {
    public static char[] keyTable = null;
    public static int scrambleState = 8601;
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public static String decode(String data) {
        // The key table is built once, on first use.
        if (keyTable == null) {
            keyTable = new char[32767];
            int seed = 3;
            for (int i = 0; i < 32767; i++) {
                seed = (seed + (seed ^ i) + 27) % 63;
                keyTable[i] = (char) seed;
            }
        }
        char[] carr = new char[data.length()];
        char[] enc = data.toCharArray();
        for (int i = 0; i < data.length(); i++) {
            carr[i] += enc[i] ^ keyTable[i];
            // 0x2199 equals 8601, so while scrambleState keeps the value set by the static
            // initializers of LazyHttpInputStream and VolleyDispatcherFactory, this block is
            // skipped and only the XOR result is kept.
            if ((scrambleState ^ 0x2199) != 0) {
                int state;
                while (true) {
                    state = scrambleState;
                    int selector = state + 65;
                    if (selector != 36) {
                        if (selector == 168) {
                            break;
                        }
                        if (selector != 233) {
                            continue;
                        }
                    } else {
                        scrambleState = state % 65 * 528;
                    }
                    scrambleState = (scrambleState ^ 0x756) * 11;
                    break;
                }
                scrambleState = scrambleState * 111 + state + state;
            }
        }
        String s = new String(carr);
        return s;
    }
}
