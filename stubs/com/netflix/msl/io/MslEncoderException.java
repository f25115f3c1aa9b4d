// Stand-in for the maker's message-security library (com.netflix.msl.io), which no public registry serves.
// Written from this project's callers only: a failure to encode or parse a message object.
package com.netflix.msl.io;

public class MslEncoderException extends RuntimeException {
    public MslEncoderException(String message) {
        super(message);
    }

    public MslEncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
