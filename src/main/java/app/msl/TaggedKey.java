/*
 * Value key pairing a string with an int index, where equality, hashing and toString all use both
 * parts. toString wraps them with prefix and separator strings that initStrings sets when the
 * class loads.
 */
package app.msl;

public final class TaggedKey {

    static String prefix;

    static String separator;

    public final String key;
    public final int index;

    static {
        initStrings(false);
    }

    public TaggedKey(String key, int index) {
        this.key = key;
        this.index = index;
    }

    public static void initStrings(boolean reinitialize) {
        if (reinitialize) {
            initStrings(false);
        }

        prefix = MslStrings.decode("");

        separator = MslStrings.decode("");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof TaggedKey) {
            TaggedKey that = (TaggedKey)obj;
            // Rejects the case where exactly one key is null; when both are null, the identity
            // check on the next line passes before equals is reached.
            if ((this.key == null || that.key == null) && this.key != that.key) return false;
            return (this.key == that.key || this.key.equals(that.key)) && this.index == that.index;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the concatenation, so key "a" with index 12 hashes "a12", and a null key becomes
        // "null" in that text.
        return (key + index).hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder(prefix).append(key).append(separator).append(index).append("").toString();
    }
}
