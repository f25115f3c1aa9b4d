/*
 * Collects sixteen values through chained setters, each of which returns this same builder, and
 * build passes them all to one MessageConfig constructor in a fixed order. Setter names and the
 * fields they assign often differ, so go by each body. Several setters are aliases that forward to
 * another setter. The static part keeps a lazily built character table for decodeString, and it
 * fills the label strings that toString places before each value when the class loads.
 */
package msl.encoding;

import app.msl.io.CacheKey;

import app.msl.keyx.CacheValue;

import text.TextFormatter;

import app.msl.core.CacheOptions;

import app.http.ResponseListener;

import java.util.Arrays;

public class HeaderBuilder
{
    private boolean isVerified;
    private Boolean isRevoked;
    private Boolean isDecrypted;
    private ResponseListener entityAuth;
    private int count;
    /**
     * Shared by every caller and built on the first decodeString call. Index j is used for the
     * character at position j, so the table's length of 32767 limits how long an input can be.
     */
    public static char[] decodeTable;
    private Boolean isActive;
    private CacheOptions cipher;
    private CacheKey identity;
    private CacheValue requestData;
    private String dataField;
    private boolean isTrusted;
    private String sessionId;
    private byte[] payload;
    private Boolean isRenewable;
    private Boolean isSealed;
    private Boolean isRetired;
    /**
     * The label fields are assigned by initLabels during class initialisation and are read only by
     * toString.
     */
    static String renewableLabel;
    static String revokedLabel;
    static String decryptedLabel;
    static String sessionIdLabel;
    static String identityLabel;
    static String requestDataLabel;
    static String payloadLabel;
    static String dataFieldLabel;
    static String cipherLabel;
    static String activeLabel;
    static String sealedLabel;
    static String retiredLabel;
    static String entityAuthLabel;
    static String verifiedLabel;
    static String countLabel;
    
    /**
     * Assigns isDecrypted, not isVerified.
     */
    public HeaderBuilder setVerified(final Boolean isDecrypted) {
        this.isDecrypted = isDecrypted;
        return this;
    }
    
    /**
     * Assigns the primitive isVerified, so passing null throws NullPointerException on unboxing.
     */
    public HeaderBuilder setTrusted(final Boolean isVerified) {
        this.isVerified = isVerified;
        return this;
    }
    
    public HeaderBuilder setCount(final int count) {
        this.count = count;
        return this;
    }
    
    public HeaderBuilder setRenewable(final Boolean isRenewable) {
        this.isRenewable = isRenewable;
        return this;
    }
    
    /**
     * Assigns isSealed.
     */
    public HeaderBuilder setActive(final Boolean isSealed) {
        this.isSealed = isSealed;
        return this;
    }
    
    /**
     * Assigns isRetired.
     */
    public HeaderBuilder setRevoked(final Boolean isRetired) {
        this.isRetired = isRetired;
        return this;
    }
    
    /**
     * Assigns isActive, and setEncrypted reaches this field through this method.
     */
    public HeaderBuilder setRetired(final Boolean isActive) {
        this.isActive = isActive;
        return this;
    }
    
    /**
     * Assigns the primitive isTrusted, so a null argument throws NullPointerException.
     */
    public HeaderBuilder setDecrypted(final Boolean isTrusted) {
        this.isTrusted = isTrusted;
        return this;
    }
    
    /**
     * Reads the fields as they stand at call time, so the builder can be reused or changed between
     * builds. No method here assigns isRevoked or dataField, so they go as null, like any Boolean
     * or object field that was never set; unset primitives go as false or 0.
     */
    public MessageConfig build() {
        return new MessageConfig(this.isRenewable, this.isRevoked, this.isDecrypted, this.sessionId, this.identity, this.requestData, this.payload, this.dataField, this.cipher, this.isActive, this.isSealed, this.isRetired, this.isTrusted, this.entityAuth, this.isVerified, this.count);
    }
    
    public HeaderBuilder setHandler(final ResponseListener entityAuth) {
        this.entityAuth = entityAuth;
        return this;
    }

    public HeaderBuilder setHeaderHandler(final ResponseListener handler) {
        return setHandler(handler);
    }

    public HeaderBuilder setEntityAuth(final CacheKey encoder) {
        return setIdentity(encoder);
    }

    public HeaderBuilder setEncoder(final CacheKey encoder) {
        return setIdentity(encoder);
    }

    /**
     * Forwards to setRetired, which stores the value in isActive.
     */
    public HeaderBuilder setEncrypted(final Boolean encrypted) {
        return setRetired(encrypted);
    }
    
    public HeaderBuilder setIdentity(final CacheKey identity) {
        this.identity = identity;
        return this;
    }
    
    public HeaderBuilder setSessionId(final String sessionId) {
        this.sessionId = sessionId;
        return this;
    }
    
    /**
     * Keeps the caller's array reference, so later changes to that array show up in build and
     * toString.
     */
    public HeaderBuilder setPayload(final byte[] payload) {
        this.payload = payload;
        return this;
    }
    
    public HeaderBuilder setRequestData(final CacheValue requestData) {
        this.requestData = requestData;
        return this;
    }
    
    public HeaderBuilder setCipher(final CacheOptions cipher) {
        this.cipher = cipher;
        return this;
    }

    public HeaderBuilder setOptions(final CacheOptions options) {
        return setCipher(options);
    }

    public HeaderBuilder setSession(final CacheOptions session) {
        return setCipher(session);
    }
    
    /**
     * Writes each label followed by its value, in build's argument order but without isTrusted.
     * Null fields print as "null", and Arrays.toString turns the payload into a bracketed list of
     * bytes.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(HeaderBuilder.renewableLabel);
        sb.append(this.isRenewable);
        sb.append(HeaderBuilder.revokedLabel);
        sb.append(this.isRevoked);
        sb.append(HeaderBuilder.decryptedLabel);
        sb.append(this.isDecrypted);
        sb.append(HeaderBuilder.sessionIdLabel);
        sb.append(this.sessionId);
        sb.append(HeaderBuilder.identityLabel);
        sb.append(this.identity);
        sb.append(HeaderBuilder.requestDataLabel);
        sb.append(this.requestData);
        sb.append(HeaderBuilder.payloadLabel);
        sb.append(Arrays.toString(this.payload));
        sb.append(HeaderBuilder.dataFieldLabel);
        sb.append(this.dataField);
        sb.append(HeaderBuilder.cipherLabel);
        sb.append(this.cipher);
        sb.append(HeaderBuilder.activeLabel);
        sb.append(this.isActive);
        sb.append(HeaderBuilder.sealedLabel);
        sb.append(this.isSealed);
        sb.append(HeaderBuilder.retiredLabel);
        sb.append(this.isRetired);
        sb.append(HeaderBuilder.entityAuthLabel);
        sb.append(this.entityAuth);
        sb.append(HeaderBuilder.verifiedLabel);
        sb.append(this.isVerified);
        sb.append(HeaderBuilder.countLabel);
        // Passes the builder, the count and the closing '}' to TextFormatter.appendInt and returns
        // its result.
        return TextFormatter.appendInt(sb, this.count, '}');
    }
    
    // XORs each character with a lazily generated table
    public static String decodeString(final String s) {
        // Table entry i is derived from entry i-1 and i. Because the sum is taken mod 63, every
        // entry lies in 0..62.
        if (HeaderBuilder.decodeTable == null) {
            HeaderBuilder.decodeTable = new char[32767];
            int c = 3;
            for (int i = 0; i < 32767; ++i) {
                c = (c + (c ^ i) + 67) % 63;
                HeaderBuilder.decodeTable[i] = (char)c;
            }
        }
        final char[] value = new char[s.length()];
        final char[] charArray = s.toCharArray();
        // Output character j is input character j XORed with table entry j. The += adds to a
        // zero-filled array, so it acts as plain assignment. An input longer than 32767 characters
        // would run past the table and throw ArrayIndexOutOfBoundsException.
        for (int j = 0; j < s.length(); ++j) {
            final char[] array = value;
            final int n = j;
            array[n] += (char)(charArray[j] ^ HeaderBuilder.decodeTable[j]);
        }
        return new String(value);
    }
    
    /**
     * With true, the method first runs itself with false and then assigns every label again, which
     * gives the same result. The static block uses false.
     */
    public static void initLabels(final boolean b) {
        if (b) {
            initLabels(false);
        }
        HeaderBuilder.payloadLabel = decodeString("");
        HeaderBuilder.identityLabel = decodeString("");
        HeaderBuilder.decryptedLabel = decodeString("");
        HeaderBuilder.requestDataLabel = decodeString("");
        HeaderBuilder.sealedLabel = decodeString("");
        HeaderBuilder.revokedLabel = decodeString("");
        HeaderBuilder.dataFieldLabel = decodeString("");
        HeaderBuilder.entityAuthLabel = decodeString("");
        HeaderBuilder.verifiedLabel = decodeString("");
        HeaderBuilder.renewableLabel = decodeString("");
        HeaderBuilder.sessionIdLabel = decodeString("");
        HeaderBuilder.cipherLabel = decodeString("");
        HeaderBuilder.retiredLabel = decodeString("");
        HeaderBuilder.countLabel = decodeString("");
        HeaderBuilder.activeLabel = decodeString("");
    }
    
    static {
        // Runs when the class loads, so the labels are set before any toString call.
        initLabels(false);
    }
}
