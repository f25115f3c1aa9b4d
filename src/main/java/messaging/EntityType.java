/*
 * Subclass of EntityName whose static block creates and registers six instances, keeping one of
 * them as DEFAULT_TYPE. Its decodeString produces the names, key strings and messages used across
 * this package.
 */
package messaging;

public final class EntityType extends EntityName {

    public EntityType(String name) {
        super(name);
    }

    public static final EntityType DEFAULT_TYPE;

    static {
        // decodeString runs here, before keyTable's declaration further down, and builds the table
        // on its first call.
        new EntityType( EntityType.decodeString(""));
        new EntityType( EntityType.decodeString(""));
        new EntityType( EntityType.decodeString(""));
        new EntityType( EntityType.decodeString(""));
        DEFAULT_TYPE = new EntityType( EntityType.decodeString(""));
        new EntityType( EntityType.decodeString(""));
    }

    /**
     * Must stay without an initializer: the static block above has already built the table, and an
     * initializer here would discard it.
     */
    public static char[] keyTable;

    public static String decodeString(String cipherText) {
        if (keyTable == null) {
            keyTable = new char[0x7FFF];
            int moveState = 3;
            for (int i = 0; i < 0x7FFF; i++) {
                moveState = (moveState + (moveState ^ i) + 79) % 63;
                keyTable[i] = (char) moveState;
            }
        }
        final char[] resultChars = new char[cipherText.length()];
        final char[] cipherChars = cipherText.toCharArray();
        for (int i = 0; i < cipherText.length(); i++) {
            // Same XOR-by-index scheme as the selection classes, with 79 added in the recurrence;
            // input beyond 0x7FFF chars would overrun the table.
            resultChars[i] += (char) (cipherChars[i] ^ keyTable[i]);
        }
        return new String(resultChars);
    }
}
