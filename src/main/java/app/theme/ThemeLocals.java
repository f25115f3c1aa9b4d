/*
 * Provides a static Compose composition local for Theme, whose default, used when no provider is
 * present, comes from getTheme. The class also carries a string decoder that XORs each char with a
 * key table built once, on first use.
 */
package app.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.netflix.hawkins.consumer.tokens.Theme;

public abstract class ThemeLocals {
    public static char[] keyTable;
    /**
     * A static composition local suits a value that rarely changes: providing a new value
     * recomposes the whole provided subtree instead of tracking individual readers.
     */
    public static final ProvidableCompositionLocal<Theme> LocalTheme =
            CompositionLocalKt.staticCompositionLocalOf(ThemeLocals::getTheme);

    public static final Theme getTheme() {
        return Theme.a;
    }

    public static String decode(String str) {
        if (keyTable == null) {
            keyTable = new char[32767];
            int k = 3;
            for (int i = 0; i < keyTable.length; i++) {
                // Same scheme as the core decoder but with 87 added at each step, so the two key
                // tables differ.
                k = (k + (k ^ i) + 87) % 63;
                keyTable[i] = (char) k;
            }
        }
        // decrypt
        char[] out = new char[str.length()];
        char[] in = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            // Inputs longer than the 32767-entry table would index past its end.
            out[i] += (in[i] ^ keyTable[i]);
        }
        return new String(out);
    }
}
