/*
 * Supplies raw key bytes through one accessor that takes no arguments.
 */
package app.crypto;

public interface KeyProvider {
  byte[] getKeyBytes();
}
