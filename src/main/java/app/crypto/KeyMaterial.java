/*
 * Exposes one piece of key material as a text label plus its raw payload bytes.
 */
package app.crypto;

public interface KeyMaterial {
  String getLabel();

  byte[] getPayload();
}
