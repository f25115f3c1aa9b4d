// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only.
package com.netflix.msl;

import app.errors.BaseErrorCode;

public class MslEntityAuthException extends MslException {

    public MslEntityAuthException(BaseErrorCode error) {
        super(error);
    }

    public MslEntityAuthException(BaseErrorCode error, String details) {
        super(error, details);
    }

    public MslEntityAuthException(BaseErrorCode error, Throwable cause) {
        super(error, cause);
    }

    public MslEntityAuthException(BaseErrorCode error, String details, Throwable cause) {
        super(error, details, cause);
    }

    @Override
    public MslEntityAuthException a(Object subject) {
        super.a(subject);
        return this;
    }

    @Override
    public MslEntityAuthException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslEntityAuthException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
