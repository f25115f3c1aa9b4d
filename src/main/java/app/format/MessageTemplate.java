/*
 * Holds an ICU MessageFormat pattern together with an argument map, and format renders the pattern
 * with those arguments, catching any failure in a kotlin Result. On failure it logs the pattern
 * and the arguments. IllegalArgumentException and MissingResourceException are rethrown to the
 * caller, and any other failure returns the raw pattern. toString goes through the same path. A
 * separate static helper XORs strings against its own lazily built table.
 */
package app.format;

import android.icu.text.MessageFormat;

import com.netflix.mediaclient.Log;

import java.util.LinkedHashMap;
import java.util.MissingResourceException;

import kotlin.Result;
import kotlin.ResultKt;

public final class MessageTemplate {
    public static int flowState = 5405;
    public static char[] keyChars;
    public static final TemplateCompanion Companion = new TemplateCompanion(null);
    public final String pattern;
    public final MessageFormat formatter;
    /**
     * Starts empty and is passed whole to MessageFormat, which reads it as named arguments keyed
     * by the map's keys.
     */
    public final LinkedHashMap args;

    public MessageTemplate(String string) {
        this.pattern = string;
        // The pattern is parsed here, so a pattern that MessageFormat rejects throws from the
        // constructor rather than from format.
        this.formatter = new MessageFormat(string);
        this.args = new LinkedHashMap();
    }

    @Override
    public final String toString() {
        return this.format();
    }

    public final String format() {
        Object object;
        block4: {
            try {
                Result.Companion companion = Result.Companion;
                object = this.formatter.format(this.args);
            } catch (Throwable throwable) {
                Result.Companion companion = Result.Companion;
                // Any Throwable from formatting is stored as a Result failure instead of
                // propagating, so the checks below decide what the caller sees.
                object = ResultKt.createFailure(throwable);
                break block4;
            }
            // Never entered: flowState starts above this threshold
            if (flowState <= 5404) {
                while (flowState + 13 != 56) {
                }
                while (true) {
                    flowState = flowState >> 61 ^ 0x1345;
                }
            }
        }
        // Null here means formatting succeeded and the object already holds the formatted string.
        Throwable throwable2 = object instanceof Result.Failure ? ((Result.Failure) object).exception : null;
        if (throwable2 != null) {
            String string = "Failed to string string:\n                                unformattedString = " + this.pattern + "\n                                args = " + this.args;
            Log.debug(MessageTemplate.decryptString(""), string);
            // Only these two types reach the caller; any other failure, such as an argument of the
            // wrong type for its placeholder, makes format return the unformatted pattern.
            if (throwable2 instanceof IllegalArgumentException || throwable2 instanceof MissingResourceException) {
                throw (RuntimeException) throwable2;
            }
            object = this.pattern;
        }
        return (String) object;
    }

    static {
        new MessageTemplate(MessageTemplate.decryptString(""));
    }

    // Decodes an obfuscated string by XOR with a lazily generated key table
    public static String decryptString(String string2) {
        if (MessageTemplate.keyChars == null) {
            MessageTemplate.keyChars = new char[32767];
            int value = 3;
            for (int i = 0; i < 32767; ++i) {
                // The same scheme as the context class's table, but with 111 added in place of 52;
                // entries still stay in 0..62.
                value = (value + (value ^ i) + 111) % 63;
                MessageTemplate.keyChars[i] = (char) value;
            }
        }
        char[] arrc = new char[string2.length()];
        char[] arrc2 = string2.toCharArray();
        int n = string2.length();
        // Inputs longer than the 32767-entry table throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < n; ++i) {
            arrc[i] += (char) (arrc2[i] ^ MessageTemplate.keyChars[i]);
        }
        return new String(arrc);
    }
}
