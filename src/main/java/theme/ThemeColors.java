/*
 * themedColor builds a Kotlin Pair that maps a Theme to a Token.Color.z1_2 made from four ints.
 * decodeString uses the same table-and-XOR scheme as ErrorSink.decodeString, but with increment
 * 119 and a table held in this class's own static field.
 */
package theme;

import com.netflix.hawkins.consumer.tokens.Theme;
import com.netflix.hawkins.consumer.tokens.Token;

import kotlin.Pair;
import kotlin.TuplesKt;

public abstract class ThemeColors {
    public static char[] table;

    /**
     * The four ints are passed to the z1_2 constructor in the order given, and the theme becomes
     * the Pair's first element.
     */
    public static Pair themedColor(int lightValue, int darkValue, int linesBelow, int linesAbove, Theme theme) {
        return TuplesKt.to(theme, new Token.Color.z1_2(lightValue, darkValue, linesBelow, linesAbove));
    }

    public static String decodeString(String encoded) {
        char[] t = ThemeColors.table;
        if (t == null) {
            // The step uses 119 where ErrorSink uses 105, so this class keeps its own table rather
            // than sharing one.
            ThemeColors.table = new char[32767];
            int state = 3;
            for (int i = 0; i < 32767; i++) {
                state = (state + (state ^ i) + 119) % 63;
                ThemeColors.table[i] = (char) state;
            }
        }
        char[] output = new char[encoded.length()];
        char[] input = encoded.toCharArray();
        for (int i = 0; i < encoded.length(); i++) {
            // Output character i depends only on input character i and table entry i, so the
            // output length equals the input length.
            output[i] = (char) (input[i] ^ ThemeColors.table[i]);
        }
        return new String(output);
    }
}
