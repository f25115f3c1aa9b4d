// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only: a crypto operation of the DRM-backed context failed.
package com.netflix.msl;

public class WidevineContextException extends MslCryptoException {
    public WidevineContextException(String message, Throwable cause) {
        super(null, message, cause);
    }
}
