/*
 * Immutable key that pairs a name with an MslEntityType, where a null type is replaced by DEFAULT
 * so type is never null after construction. equals and hashCode both use name and type. toString
 * joins name and type name with static prefix and separator strings that initStrings assigns when
 * the class loads.
 */
package app.msl;

public final class MslEntityKey {
    public static int guard = 5267;

    static String prefix;

    static String separator;

    public final String name;
    public final MslEntityType type;

    static {
        initStrings(false);
    }

    public MslEntityKey(String name, MslEntityType type) {
        this.name = name;
        this.type = type == null ? MslEntityType.DEFAULT : type;
    }

    public static void initStrings(boolean reinitialize) {
        if (reinitialize) {
            // With true the method calls itself once with false and then repeats the same
            // assignments, so the fields end with the same values either way.
            initStrings(false);
        }

        prefix = MslStrings.decode("");

        separator = MslStrings.decode("");
    }

    @Override
    public boolean equals(Object object) {
        boolean result = true;
        if (this == object)
            return true;
        if (object instanceof MslEntityKey) {
            MslEntityKey that = (MslEntityKey)object;
            if (this.name == null) {
                if (that.name == null) {
                    // guard state only leaves its initial value if changed from outside
                    if ((guard ^ 0x1493) != 0) {
                        while (true) {
                            int current = guard;
                            int shifted = current + 65;
                            if (shifted != 90) {
                                if (shifted != 162) {
                                    continue;
                                }
                                guard = current ^ 0x8d1;
                            }
                            while (true) {
                                guard = (guard + current) % 124 + current;
                            }
                        }
                    }
                } else {
                    result = false;
                }
                // With both names null, result stays true while guard holds 5267 (0x1493), so such
                // keys compare equal whatever their types; a null name against a non-null one
                // gives false.
                return result;
            }
            // Types are compared by identity rather than equals.
            return this.name.equals(that.name) && this.type == that.type;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the text made of the name's hash followed by the type name; a null name
        // contributes "0", so a null name with type X hashes "0X". Equal keys produce equal text,
        // which keeps hashCode consistent with equals.
        return (java.util.Objects.hashCode(name) + "" + type.name()).hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder(prefix).append(name).append(separator).append(type.name()).append("").toString();
    }
}
