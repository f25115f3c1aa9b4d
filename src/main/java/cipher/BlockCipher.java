/*
 * Declares the calls of a block cipher: block size, setup with Bouncy Castle parameters, reset,
 * and per-block processing.
 */
package cipher;

import org.bouncycastle.crypto.CipherParameters;

/** A block cipher: set up once with its parameters, then one block at a time from an offset of the input. */
public interface BlockCipher {
    int getBlockSize();

    void init(CipherParameters params);

    void reset();

    int processBlock(int inOff, byte[] in, byte[] out);
}
