/*
 * Declares a session that can be closed, plus one fixed UUID constant that every implementer
 * shares.
 */
package app.crypto;

import java.util.UUID;

public interface SecureSession {
  void close();

  UUID SESSION_UUID = new UUID(-1301668207276963122L, -6645017420763422227L);

}
