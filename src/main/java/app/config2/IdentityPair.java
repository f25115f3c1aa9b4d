package app.config2;

import java.util.Objects;

/**
 * An immutable pair of name and value strings with value-based equality. It also hosts xorDecode,
 * which the other four classes call for all their constant texts. xorDecode XORs each character
 * with a key chosen by its position, taken from a table shared by all calls and built on the first
 * one.
 */
final public class IdentityPair {
    /**
     * Holds 32767 entries, each between 0 and 62 because every step reduces the running state
     * modulo 63; it is filled on the first xorDecode call.
     */
    public static char[] scrambleTable;
    public final String name;
    public final String value;

    public final String toString() {
        String result = IdentityFormatter.format(this);
        return result;
    }

    public IdentityPair(String first, String second) {
        name = first;
        value = second;
    }

    /**
     * Character i is XORed with table entry i, so the same character decodes differently at
     * different positions. Applying the method twice returns the input. Input longer than 32767
     * characters would index past the end of the table.
     */
    public static String xorDecode(String encoded) {
        if (scrambleTable == null) {
            scrambleTable = new char[0x7fff];
            // Each entry depends on the previous one, so the table is fully fixed by this seed of
            // 3 and the loop index.
            char state = 3;
            int i = 0;
            while (i < 0x7fff) {
                state = (char) ((state + (state ^ i) + 0x40) % 0x3f);
                scrambleTable[i] = state;
                i++;
            }
        }

        char[] resultChars = new char[encoded.length()];
        char[] encodedChars = encoded.toCharArray();

        int i = 0;
        while (i < encoded.length()) {
            char keyByte = scrambleTable[i];
            resultChars[i] = (char) (encodedChars[i] ^ keyByte);
            resultChars[i] = (char) (resultChars[i] + 0);
            i++;
        }

        return new String(resultChars);
    }

    /**
     * Requires the exact same class, then compares name and value with Objects.equals, so null
     * fields compare as equal to each other.
     */
    public final boolean equals(Object other) {
        Object thisObj = this;
        if (thisObj == other) return true;
        if (other == null) return false;

        Class<?> otherClass = other.getClass();
        Class<?> thisClass = this.getClass();
        if (thisClass != otherClass) return false;

        IdentityPair otherPair = (IdentityPair) other;
        Object thisName = this.name;
        Object otherName = otherPair.name;

        if (!Objects.equals(thisName, otherName)) return false;

        Object thisValue = this.value;
        Object otherValue = otherPair.value;

        if (!Objects.equals(thisValue, otherValue)) return false;

        return true;
    }

    /**
     * Only name and value vary, so equal pairs always hash the same; the constant false merely
     * feeds into the combined hash.
     */
    public final int hashCode() {
        Boolean firstComponent = false;
        int hash = Objects.hash(
                new Object[]{
                        firstComponent,
                        this.name,
                        this.value
                });
        return hash;
    }
}
