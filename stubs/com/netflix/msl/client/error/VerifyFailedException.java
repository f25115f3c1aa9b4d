// Stand-in for the maker's message-security library (com.netflix.msl.client.error), which no public registry serves.
// Written from this project's callers only: a failed operation of the device's DRM crypto, with its cause.
package com.netflix.msl.client.error;

public class VerifyFailedException extends Exception {
    public VerifyFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
