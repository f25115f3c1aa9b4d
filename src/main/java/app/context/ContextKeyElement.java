/*
 * Ties a single element to an Apollo execution context: getKey returns the shared static companion
 * object, and fold, get, minusKey and plus all hand off to the library's default element
 * implementations. A static helper also turns a string into another of the same length by XORing
 * each character with an entry from a 32767-entry table that is built on the first call and reused
 * afterwards.
 */
package app.context;

import com.apollographql.apollo3.api.ExecutionContext;

import kotlin.jvm.functions.Function2;

public final class ContextKeyElement implements ExecutionContext.Element {
    public static char[] keyChars;
    /**
     * All instances return this one object from getKey, so every element of this class is stored
     * in a context under the same key.
     */
    public static final ContextKeyCompanion key = new ContextKeyCompanion(null);

    @Override
    public final ExecutionContext.Key getKey() {
        return key;
    }

    public ContextKeyElement() {
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return ExecutionContext.Element.DefaultImpls.fold(this, obj, function2);
    }

    @Override
    public final ExecutionContext.Element get(ExecutionContext.Key key) {
        return ExecutionContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final ExecutionContext minusKey(ExecutionContext.Key key) {
        return ExecutionContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext executionContext) {
        return ExecutionContext.Element.DefaultImpls.plus(this, executionContext);
    }

    // Decodes an obfuscated string by XOR with a lazily generated key table
    public static String decryptString(String string) {
        if (ContextKeyElement.keyChars == null) {
            ContextKeyElement.keyChars = new char[32767];
            int value = 3;
            for (int i = 0; i < 32767; ++i) {
                // Each entry depends on the previous one and its index, and the modulo keeps every
                // entry in 0..62, since the sum is never negative.
                value = (value + (value ^ i) + 52) % 63;
                ContextKeyElement.keyChars[i] = (char) value;
            }
        }
        char[] arrc2 = new char[string.length()];
        char[] arrc3 = string.toCharArray();
        int n = string.length();
        // Character i is paired with table entry i, so an input longer than 32767 characters
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < n; ++i) {
            arrc2[i] += (char) (arrc3[i] ^ ContextKeyElement.keyChars[i]);
        }
        return new String(arrc2);
    }
}
