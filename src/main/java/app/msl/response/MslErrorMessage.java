/*
 * Wraps a received error header as a ResponseMessage. All four fields are copied from the header
 * once, in the constructor. toString joins the type, the code and the text with colons, and
 * messageId is not part of it.
 */
package app.msl.response;

import app.errors.ErrorCategory;
import msl.MessageEnvelope;

/**
 * The error the server answered with, read from its error header: the kind of error, the server's internal code
 * and the error text.
 */
public final class MslErrorMessage extends ResponseMessage {
    public final ErrorCategory errorType;
    public final int errorCode;
    public final String message;
    public final long messageId;

    public MslErrorMessage(MessageEnvelope header) {
        this.errorType = header.getFormat();
        this.errorCode = header.getSequenceNumber();
        this.message = header.sessionId;
        this.messageId = header.getMessageId();
    }

    public ErrorCategory getCategory() {
        return errorType;
    }

    public int getCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return errorType + ":" + errorCode + ":" + message;
    }
}
