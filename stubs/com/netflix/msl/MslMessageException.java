// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only.
package com.netflix.msl;

import app.errors.BaseErrorCode;

public class MslMessageException extends MslException {

    public MslMessageException(BaseErrorCode error) {
        super(error);
    }

    public MslMessageException(BaseErrorCode error, String details) {
        super(error, details);
    }

    public MslMessageException(BaseErrorCode error, Throwable cause) {
        super(error, cause);
    }

    public MslMessageException(BaseErrorCode error, String details, Throwable cause) {
        super(error, details, cause);
    }

    @Override
    public MslMessageException a(Object subject) {
        super.a(subject);
        return this;
    }

    @Override
    public MslMessageException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslMessageException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
