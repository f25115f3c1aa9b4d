/*
 * Packs ints into four big-endian bytes and reads them back. It also offers a character-wise XOR
 * transform driven by its own lazily built table.
 */
package util;

public abstract class IntPacker {
    public static void writeIntBigEndian(byte[] buffer, int value, int offset) {
        // The most significant byte goes first: 0x01020304 becomes 01 02 03 04 at offset through
        // offset+3.
        buffer[offset] = (byte) (value >>> 24);
        buffer[offset + 1] = (byte) (value >>> 16);
        buffer[offset + 2] = (byte) (value >>> 8);
        buffer[offset + 3] = (byte) (value);
    }

    public static int readIntBigEndian(byte[] buffer, int offset) {
        // No mask is needed here because the shift pushes the sign-extended bits out. The later
        // bytes are masked with 0xFF so their sign bits don't spill, giving FF 00 00 80 →
        // 0xFF000080, which is -16777088.
        int result = buffer[offset] << 24;
        result |= ((buffer[offset + 1] & 0xFF) << 16);
        result |= ((buffer[offset + 2] & 0xFF) << 8);
        result |= (buffer[offset + 3] & 0xFF);
        return result;
    }

    public static String xorDecodeText(String input) {
        // Built once on first use; inputs longer than 32767 chars exceed the table and throw.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            int value = 3;
            for (int index = 0; index < 32767; index++) {
                value = (value + (value ^ index) + 116) % 63;
                decodeTable[index] = (char) value;
            }
        }

        char[] result = new char[input.length()];
        char[] chars = input.toCharArray();

        for (int index = 0; index < input.length(); index += 1) {
            result[index] += (char) (chars[index] ^ decodeTable[index]);
        }

        return new String(result);
    }


    public static char[] decodeTable;

}
