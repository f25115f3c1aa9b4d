// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only.
package com.netflix.msl;

import app.errors.BaseErrorCode;

public class MslUserAuthException extends MslException {

    public MslUserAuthException(BaseErrorCode error) {
        super(error);
    }

    public MslUserAuthException(BaseErrorCode error, String details) {
        super(error, details);
    }

    public MslUserAuthException(BaseErrorCode error, Throwable cause) {
        super(error, cause);
    }

    public MslUserAuthException(BaseErrorCode error, String details, Throwable cause) {
        super(error, details, cause);
    }

    @Override
    public MslUserAuthException a(Object subject) {
        super.a(subject);
        return this;
    }

    @Override
    public MslUserAuthException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslUserAuthException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
