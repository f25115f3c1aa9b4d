package app.msl.core;

import java.security.PrivateKey;

/** A store of the device's private keys, looked up by key id (null when none is kept under that id). */
public interface ResponseHandler {
    PrivateKey getPrivateKey(String keyId);
}
