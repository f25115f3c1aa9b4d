// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only.
package com.netflix.msl;

import app.errors.BaseErrorCode;

public class MslMasterTokenException extends MslException {

    public MslMasterTokenException(BaseErrorCode error) {
        super(error);
    }

    public MslMasterTokenException(BaseErrorCode error, String details) {
        super(error, details);
    }

    public MslMasterTokenException(BaseErrorCode error, Throwable cause) {
        super(error, cause);
    }

    public MslMasterTokenException(BaseErrorCode error, String details, Throwable cause) {
        super(error, details, cause);
    }

    @Override
    public MslMasterTokenException a(Object subject) {
        super.a(subject);
        return this;
    }

    @Override
    public MslMasterTokenException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslMasterTokenException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
