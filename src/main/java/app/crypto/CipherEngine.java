/*
 * Declares encryption, decryption, signing and signature checks on raw byte arrays, with keys and
 * IVs passed in by the caller.
 */
package app.crypto;

public interface CipherEngine {
  byte[] encrypt(byte[] key, byte[] iv, byte[] plaintext);

  byte[] decrypt(byte[] key, byte[] iv, byte[] ciphertext);

  boolean verify(byte[] key, byte[] data, byte[] signature);

  byte[] sign(byte[] keyId, byte[] message);
}
