// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only.
package com.netflix.msl;

import app.errors.BaseErrorCode;

public class MslEncodingException extends MslException {
    /** Marker the parsers read before raising an encoding error. */
    public static final Object ldZ = new Object();

    public MslEncodingException(BaseErrorCode error) {
        super(error);
    }

    public MslEncodingException(BaseErrorCode error, String details) {
        super(error, details);
    }

    public MslEncodingException(BaseErrorCode error, Throwable cause) {
        super(error, cause);
    }

    public MslEncodingException(BaseErrorCode error, String details, Throwable cause) {
        super(error, details, cause);
    }

    @Override
    public MslEncodingException a(Object subject) {
        super.a(subject);
        return this;
    }

    @Override
    public MslEncodingException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslEncodingException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
