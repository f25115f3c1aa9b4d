// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only.
package com.netflix.msl;

import app.errors.BaseErrorCode;

public class MslCryptoException extends MslException {

    public MslCryptoException(BaseErrorCode error) {
        super(error);
    }

    public MslCryptoException(BaseErrorCode error, String details) {
        super(error, details);
    }

    public MslCryptoException(BaseErrorCode error, Throwable cause) {
        super(error, cause);
    }

    public MslCryptoException(BaseErrorCode error, String details, Throwable cause) {
        super(error, details, cause);
    }

    @Override
    public MslCryptoException a(Object subject) {
        super.a(subject);
        return this;
    }

    @Override
    public MslCryptoException b(Object entity) {
        super.b(entity);
        return this;
    }

    @Override
    public MslCryptoException b(long messageId) {
        super.b(messageId);
        return this;
    }
}
