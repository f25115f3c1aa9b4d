/*
 * Defines the base message-layer errors as constants, each with a message, a fixed code from 1000
 * to 1034 and an ErrorCategory. Messages come from decode, which numbers each empty text with a
 * counter as the constants initialize, so declaration order fixes each placeholder. getCode and
 * toString expose the code.
 */
package app.errors;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An error of the message layer: its text, its numeric code and its category. Codes made on this class are
 * the base codes; {@link ErrorCode} shifts its own above them.
 */
public class BaseErrorCode {
    /**
     * Codes rise by one in declaration order and are literals. Inserting a constant therefore
     * keeps every code but shifts the counter-made text of each later empty message.
     */
    public static final BaseErrorCode ANONYMOUS_KEY_MISSING = new BaseErrorCode(decode(""), 1000, ErrorCategory.AUTH);
    public static final BaseErrorCode CODEC_NOT_FOUND = new BaseErrorCode(decode(""), 1001, ErrorCategory.PARAM);
    public static final BaseErrorCode COMPRESSION_FAILED = new BaseErrorCode(decode(""), 1002, ErrorCategory.PARAM);
    public static final BaseErrorCode DECOMPRESSION_FAILED = new BaseErrorCode(decode(""), 1003, ErrorCategory.PARAM);
    public static final BaseErrorCode DECRYPT_NOT_SUPPORTED = new BaseErrorCode(decode(""), 1004, ErrorCategory.SYSTEM);
    public static final BaseErrorCode ENCODING_ERROR = new BaseErrorCode(decode(""), 1005, ErrorCategory.PARAM);
    public static final BaseErrorCode ENCRYPT_NOT_SUPPORTED = new BaseErrorCode(decode(""), 1006, ErrorCategory.SYSTEM);
    public static final BaseErrorCode ENTITY_AUTH_FACTORY_NOT_FOUND = new BaseErrorCode(decode(""), 1007, ErrorCategory.AUTH);
    public static final BaseErrorCode ENTRY_NOT_FOUND = new BaseErrorCode(decode(""), 1008, ErrorCategory.PARAM);
    public static final BaseErrorCode ENVELOPE_PARSE_ERROR = new BaseErrorCode(decode(""), 1009, ErrorCategory.PARAM);
    public static final BaseErrorCode EXPIRES_BEFORE_RENEWAL = new BaseErrorCode(decode(""), 1010, ErrorCategory.PARAM);
    public static final BaseErrorCode HEADER_DATA_EMPTY = new BaseErrorCode(decode(""), 1011, ErrorCategory.PARAM);
    public static final BaseErrorCode HEADER_VERIFICATION_FAILED = new BaseErrorCode(decode(""), 1012, ErrorCategory.SYSTEM);
    public static final BaseErrorCode INTERNAL_CODE_NEGATIVE = new BaseErrorCode(decode(""), 1013, ErrorCategory.PARAM);
    public static final BaseErrorCode KEY_MISSING = new BaseErrorCode(decode(""), 1014, ErrorCategory.AUTH);
    public static final BaseErrorCode MALFORMED_RESPONSE = new BaseErrorCode(decode(""), 1015, ErrorCategory.PARAM);
    public static final BaseErrorCode MASTER_TOKEN_MISSING = new BaseErrorCode(decode(""), 1016, ErrorCategory.AUTH);
    public static final BaseErrorCode MESSAGE_ID_OUT_OF_RANGE = new BaseErrorCode(decode(""), 1017, ErrorCategory.PARAM);
    public static final BaseErrorCode MISSING_ENTITY_AUTH = new BaseErrorCode(decode(""), 1018, ErrorCategory.AUTH);
    public static final BaseErrorCode NULL_KEY = new BaseErrorCode(decode(""), 1019, ErrorCategory.PARAM);
    public static final BaseErrorCode PAYLOAD_FIELD_MISSING = new BaseErrorCode(decode(""), 1020, ErrorCategory.PARAM);
    public static final BaseErrorCode PAYLOAD_PARSE_ERROR = new BaseErrorCode(decode(""), 1021, ErrorCategory.PARAM);
    public static final BaseErrorCode RENEWAL_DATA_MISSING = new BaseErrorCode(decode(""), 1022, ErrorCategory.PARAM);
    public static final BaseErrorCode SEALED_DATA_MISSING = new BaseErrorCode(decode(""), 1023, ErrorCategory.PARAM);
    public static final BaseErrorCode SEALED_DATA_PARSE_ERROR = new BaseErrorCode(decode(""), 1024, ErrorCategory.PARAM);
    public static final BaseErrorCode SEQUENCE_NUMBER_OUT_OF_RANGE = new BaseErrorCode(decode(""), 1025, ErrorCategory.PARAM);
    public static final BaseErrorCode SERIAL_NUMBER_MISMATCH = new BaseErrorCode(decode(""), 1026, ErrorCategory.PARAM);
    public static final BaseErrorCode SERIAL_NUMBER_OUT_OF_RANGE = new BaseErrorCode(decode(""), 1027, ErrorCategory.PARAM);
    /**
     * Signature envelope parsing is filed under SYSTEM, while the other parse errors are PARAM.
     */
    public static final BaseErrorCode SIGNATURE_ENVELOPE_PARSE_ERROR = new BaseErrorCode(decode(""), 1028, ErrorCategory.SYSTEM);
    public static final BaseErrorCode SIGN_NOT_SUPPORTED = new BaseErrorCode(decode(""), 1029, ErrorCategory.SYSTEM);
    public static final BaseErrorCode UNAUTHORIZED_ENTITY = new BaseErrorCode(decode(""), 1030, ErrorCategory.AUTH);
    public static final BaseErrorCode UNEXPECTED_RESPONSE = new BaseErrorCode(decode(""), 1031, ErrorCategory.PARAM);
    /**
     * The two user-auth scheme errors are the only ones in USER_REAUTH.
     */
    public static final BaseErrorCode USERAUTH_SCHEME_UNKNOWN = new BaseErrorCode(decode(""), 1032, ErrorCategory.USER_REAUTH);
    public static final BaseErrorCode USERAUTH_SCHEME_UNSUPPORTED = new BaseErrorCode(decode(""), 1033, ErrorCategory.USER_REAUTH);
    public static final BaseErrorCode VERIFY_NOT_SUPPORTED = new BaseErrorCode(decode(""), 1034, ErrorCategory.SYSTEM);

    /**
     * Declared after the constants and without an initializer, so class initialization assigns it
     * nothing and the counter that decode created while building the constants survives. An
     * initializer here would replace that counter after the constants ran, and later empty texts
     * would restart at e1.
     */
    private static AtomicInteger names;

    public final String message;
    public final int errorCode;
    public final ErrorCategory category;

    public BaseErrorCode(String message, int errorCode, ErrorCategory category) {
        this.message = message;
        this.errorCode = errorCode;
        this.category = category;
    }

    /**
     * Final, so a subclass reads the same errorCode field it passed to the constructor.
     */
    public final int getCode() {
        return errorCode;
    }

    // The texts are blanked: each gets a distinct placeholder, nothing is decoded.
    static String decode(String s) {
        // Created on first use because the constants call decode before this field's declaration
        // is reached. Static initialization runs on one thread, so the constants get consecutive
        // numbers.
        if (names == null) names = new AtomicInteger();
        // A non-empty text is returned as given; an empty one gets e plus the next count, so the
        // first empty text becomes e1 and the second e2.
        return s.isEmpty() ? "e" + names.incrementAndGet() : s;
    }

    @Override
    public String toString() {
        // Code, colon, message: code 1005 with message x prints 1005:x.
        return errorCode + ":" + message;
    }
}
