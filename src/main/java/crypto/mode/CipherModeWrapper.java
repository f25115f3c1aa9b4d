/*
 * Wraps a block cipher in cipher-block chaining with a 16-byte IV. init copies the IV from
 * ParametersWithIV, and reset loads it into workingBlock as the first chaining value. Encryption
 * XORs the input into workingBlock, encrypts it and keeps the ciphertext as the next chaining
 * value. Decryption decrypts first, XORs the result with the previous ciphertext, then swaps
 * buffers so the saved input becomes the chaining value. init always selects encryption.
 */
package crypto.mode;

import org.bouncycastle.crypto.DataLengthException;

import cipher.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ParametersWithIV;

public final class CipherModeWrapper implements BlockCipher {
@Override
public final int getBlockSize() {
	        return delegate.getBlockSize();
	    }
	
	    @Override
	    public final void init(CipherParameters params) {
	        forEncryption = true;
	        if (params instanceof ParametersWithIV) {
	            // Copies exactly 16 bytes: a shorter IV throws ArrayIndexOutOfBoundsException, and
	            // a longer one is cut to its first 16 bytes. Without ParametersWithIV the previous
	            // IV stays.
	            System.arraycopy(((ParametersWithIV) params).getIV(), 0, iv, 0, iv.length);
	            params = ((ParametersWithIV) params).getParameters();
	        }
	        // reset runs after the IV copy so that the new IV becomes the first chaining value.
	        reset();
	        delegate.init(params);
	    }
	
	    @Override
	    public final void reset() {
	    	System.arraycopy(iv, 0, workingBlock, 0, iv.length);
	        byte[] feedback = this.feedbackBlock;
	        int i = 0;
	        while (i < feedback.length) {
	            feedback[i] = 0;
	            i++;
	            // Opaque predicate: false while opaqueState keeps its initial value 0x222e.
	            if ((opaqueState ^ 0x222e) != 0) {
	                while (true) {
	                    int probe = opaqueState + 26;
	                    if (probe != 67) {
	                        if (probe != 84) {
	                            if (probe != 237) {
	                                continue;
	                            }
	                        } else {
	                            opaqueState = (opaqueState ^ 0x14d0) * 4602;
	                        }
	                        while (true) {
	                            opaqueState %= 54;
	                            opaqueState = (opaqueState ^ 0x14d0) * 4602;
	                        }
	                    }
	                    while (true) {
	                        opaqueState *= 19;
	                    }
	                }
	            }
	        }
	        delegate.reset();
	    }
	
	    @Override
	    public final int processBlock(int inOff, byte[] in, byte[] out) {
	        if (forEncryption) {
	            // For example, with in.length 32, inOff 17 gives 33 > 32 and throws, while inOff
	            // 16 passes.
	            if (blockSize + inOff > in.length) {
	                throw new DataLengthException(dataLengthMsg);
	            }
	            for (int i = 0; i < blockSize; i++) {
	            	workingBlock[i] ^= in[inOff + i];
	            }
	            // Output always goes to offset 0 of out, and the copy back needs out to hold at
	            // least 16 bytes. For example, workingBlock = IV gives out = E(IV^P1); the next
	            // block gives E(C1^P2).
	            int length = delegate.processBlock(0, workingBlock, out);
	            System.arraycopy(out, 0, workingBlock, 0, workingBlock.length);
	            return length;
	        } else {
	            if (blockSize + inOff > in.length) {
	                throw new DataLengthException(dataLengthMsg);
	            }
	            // The input block is saved before decrypting, so after the swap it becomes the
	            // value XORed into the next block.
	            System.arraycopy(in, inOff, feedbackBlock, 0, blockSize);
	            int length = delegate.processBlock(inOff, in, out);
	            for (int i = 0; i < blockSize; i++) {
	                out[i] ^= workingBlock[i];
	            }
	            byte[] swap = workingBlock;
	            workingBlock = feedbackBlock;
	            feedbackBlock = swap;
	            return length;
	        }
	    }
	
	    public final BlockCipher delegate;
	    /**
	     * Fixed at 16 here, independent of delegate.getBlockSize().
	     */
	    public final int blockSize;
	    public final byte[] iv;
	    public byte[] workingBlock;
	    public byte[] feedbackBlock;
	    public boolean forEncryption;
	
public CipherModeWrapper(BlockCipher delegate) {
	        this.delegate = delegate;
	        this.blockSize=16;
	        iv = new byte[blockSize];
	        workingBlock = new byte[blockSize];
	        feedbackBlock = new byte[blockSize];
	    }
    /**
     * Must stay 8750 (0x222e) for reset to skip its inner block; any other value leaves reset in
     * loops that do not return.
     */
    public static int opaqueState = 8750;
    public static char[] lift;

    /**
     * Fills the shared 0x7fff-entry table on the first call, then XORs each character with the
     * table entry at its own index.
     */
    public static String xorDecode(String str) {
        if(lift == null){
            lift = new char[0x7fff];
            int seed = 0x3;
            for (int i = 0;i < 0x7fff ;i++) {
                seed = (seed + (seed ^ i) + 0x75) % 0x3f;
                lift[i] = (char) seed;
            }
        }
        char[] chars = new char[str.length()];
        char[] strChar = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            chars[i] += strChar[i] ^ lift[i];
        }
        return new String(chars);
    }
    static String dataLengthMsg;

    public static void initStrings(boolean isEncode) {
        if(isEncode){
            initStrings(false);
        }
        dataLengthMsg = CipherModeWrapper.xorDecode("");
    }

    static {
        initStrings(false);
    }
}
