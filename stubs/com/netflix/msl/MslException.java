// Stand-in for the maker's message-security library (com.netflix.msl), which no public registry serves.
// Written from this project's callers only: an error carrying an error code and the context it was raised in.
package com.netflix.msl;

import app.errors.BaseErrorCode;

public class MslException extends Exception {
    private final BaseErrorCode error;
    /** What the error was raised about (a token or entity), set by {@link #a(Object)}. */
    private Object subject;
    /** Entity or identity the error was raised for, set by {@link #b(Object)}. */
    private Object entity;
    private long messageId = -1L;

    public MslException(BaseErrorCode error) {
        this(error, null, null);
    }

    public MslException(BaseErrorCode error, String details) {
        this(error, details, null);
    }

    public MslException(BaseErrorCode error, Throwable cause) {
        this(error, null, cause);
    }

    public MslException(BaseErrorCode error, String details, Throwable cause) {
        super(details != null ? details : (error != null ? String.valueOf(error) : null), cause);
        this.error = error;
    }

    public final BaseErrorCode getError() {
        return error;
    }

    public final Object getSubject() {
        return subject;
    }

    public final Object getEntity() {
        return entity;
    }

    public final long getMessageId() {
        return messageId;
    }

    /** Records the token the error was raised about, unless one is already set. */
    public MslException a(Object subject) {
        if (this.subject == null) this.subject = subject;
        return this;
    }

    /** Records the entity the error was raised for, unless one is already set. */
    public MslException b(Object entity) {
        if (this.entity == null) this.entity = entity;
        return this;
    }

    /** Records the id of the message the error was raised in. */
    public MslException b(long messageId) {
        if (this.messageId == -1L) this.messageId = messageId;
        return this;
    }
}
