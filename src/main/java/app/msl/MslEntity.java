package app.msl;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslException;
import com.netflix.msl.io.MslEncoderException;

import app.errors.BaseErrorCode;
import app.msl.context.Base64;
import app.msl.context.MslContext;
import app.msl.crypto.AuthData;
import app.msl.crypto.ErrorMessages;
import app.msl.io.Encodable;
import app.msl.io.MessageBuilderContext;
import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

import java.util.Date;
import java.util.HashMap;

/**
 * <p>Sealed and signed entity bound to an {@link EntityIdentifier}, with
 * renewal and expiration times and cached encoded forms.</p>
 */
public final class MslEntity implements Encodable {
    /** Counter driving the control-flow loop in {@link #isExpired(Date)}. */
    public static int stateCounter = 2236;
    static {
        MslEntity.initStrings(false);
    }

    /**
     * @param msgCtx incoming data
     * @param ctx context
     * @throws MslEncodingException if there is an error parsing the data.
     * @throws MslCryptoException if there is an error verifying the data.
     * @throws MslException if the data is invalid or does not match the identifier.
     */
    public MslEntity(final MessageBuilderContext msgCtx, final EntityIdentifier claimed, final MslContext ctx)  {
        try {
        final String euc = payloadErrorPrefix;
        final String duc = dataErrorPrefix;
        final String iduc = invalidDataMessage;

        // Prepare the HashMap cache.
        this.encodedCache = new HashMap<MessageRecipient,byte[]>();
        this.tokenCache = new HashMap<MessageRecipient,MessageBuilderContext>();
        this.cryptoContext = ctx;
        final AuthData cryptoCtx = ctx.getCryptoContext();
        final MessageFactory source = ctx.getStorage();
        // Parse the header data.
        try {
            this.sealedData = msgCtx.getBytes(sealedDataKey);
            // Reject entities with no sealed data.
            if (this.sealedData.length == 0) {
                final String msg = iduc + msgCtx;
                final MslEncodingException ee = new MslEncodingException(BaseErrorCode.SEALED_DATA_MISSING, msg);
                throw ee.b(claimed);
            }
            this.signature = msgCtx.getBytes(signatureKey);

            // Verify the header fields.
            this.verified = cryptoCtx.verify(this.sealedData, this.signature, source);
        } catch (final MslEncoderException e) {
            final MslEncodingException ee = new MslEncodingException(BaseErrorCode.ENVELOPE_PARSE_ERROR, ErrorMessages.join(iduc, msgCtx), e);
            throw ee.b(claimed);
        }

        // Parse the internal header data.
        byte[] payload = null;
        try {
            final MessageBuilderContext sealedCtx = source.parseObject(this.sealedData);

            this.renewalTime = sealedCtx.getLong(renewalTimeKey);
            this.expirationTime = sealedCtx.getLong(expirationKey);
            if (this.expirationTime < this.renewalTime) {
                final String msg = duc + sealedCtx;
                final MslException e = new MslException(BaseErrorCode.EXPIRES_BEFORE_RENEWAL, msg);
                throw e.a(claimed);
            }
            this.sequenceNumber = sealedCtx.getLong(sequenceKey);
            if (this.sequenceNumber < 0 || this.sequenceNumber > 9007199254740992L) {
                final String msg = duc + sealedCtx;
                throw new MslException(BaseErrorCode.SEQUENCE_NUMBER_OUT_OF_RANGE, msg)
                    .a(claimed);
            }
            this.serialNumber = sealedCtx.getLong(serialKey);
            if (this.serialNumber < 0 || this.serialNumber > 9007199254740992L) {
                final String msg = duc + sealedCtx;
                throw new MslException(BaseErrorCode.SERIAL_NUMBER_OUT_OF_RANGE, msg)
                    .a(claimed);
            }
            final byte[] renewalData = sealedCtx.getBytes(renewalDataKey);
            if(renewalData.length == 0) {
                throw new MslException(BaseErrorCode.RENEWAL_DATA_MISSING)
                .a(claimed);
            }
            // Extract and decrypt the inner payload data. This
            // data belongs to the next layer.
            if(this.verified) payload = cryptoCtx.decrypt(renewalData, source);
        } catch (final MslEncoderException e) {
            final MslEncodingException ee = new MslEncodingException(BaseErrorCode.SEALED_DATA_PARSE_ERROR, duc.concat(Base64.encode(this.sealedData)), e);
            throw ee.b(claimed);
        } catch (final MslCryptoException e) {
            e.b(claimed);
            throw e;
        }

        // If the payload was verified then we will need to parse it.
        if (payload != null) {
            try {
                this.payload = source.parseObject(payload);
                this.innerPayload = (this.payload.has(innerPayloadKey)) ? this.payload.getObject(innerPayloadKey, source) : null;
                final String error = this.payload.optString(errorKey);
                if (error != null && error.length() != 0) {
                    // The handler is not expected to return.
                    ((PayloadHandler) ctx.getRepository()).handle();
                    throw null;
                }
                throw new MslException(BaseErrorCode.PAYLOAD_FIELD_MISSING, euc + this.payload).a(claimed);
            } catch (MslEncoderException e) {
                throw new MslEncodingException(BaseErrorCode.PAYLOAD_PARSE_ERROR, euc.concat(Base64.encode(payload)), e).b(claimed);
            }
        } else {
            this.payload = null;
            this.innerPayload = null;
        }

        // The sequence number must match the identifier's serial number.
        if (claimed == null || this.sequenceNumber != claimed.getSerialNumber()) {
            final String msg = mismatchMessage + this.sequenceNumber + separator + claimed;
            throw new MslException(BaseErrorCode.SERIAL_NUMBER_MISMATCH, msg)
                .a(claimed);
        }
        } catch (final Throwable t) {
          throw sneakyThrow(t);
        }
    }

    /**
     * <p>Returns true if the provided identifier's serial number equals this
     * entity's sequence number.</p>
     */
    public final boolean isMatchingSerial(final EntityIdentifier that) {
        return (that != null && that.serialNumber == this.sequenceNumber);
    }

    /**
     * <p>Return true if this entity is renewable.</p>
     *
     * @param now the timestamp to use as the current time. May be null.
     * @return true if the entity is renewable at the specified current time.
     */
    public final boolean isRenewalDue(final Date now) {
        if (now != null) return this.renewalTime * 1000 <= now.getTime();
        return (this.verified) ? this.renewalTime * 1000 <= this.cryptoContext.getNowSeconds() : true;
    }

    /**
     * @param source encoder factory.
     * @param target encoding target.
     * @return the envelope object.
     * @throws MslEncoderException if there is an encryption or signature error.
     */
    @Override
    public final MessageBuilderContext toEnvelope(final MessageFactory source, final MessageRecipient target) throws MslEncoderException {
        if(this.tokenCache.containsKey(target)) return this.tokenCache.get(target);

        // Use the parsed sealed data and signature unless both are missing.
        byte[] sealedData = this.sealedData;
        byte[] signature = this.signature;
        if(sealedData == null && signature == null)
        {
            final MessageFactory dest = source;

            final AuthData cryptoCtx;
            try {
                cryptoCtx = this.cryptoContext.getCryptoContext();
            } catch (final MslCryptoException e) {
                throw new MslEncoderException(cryptoErrorMessage, e);
            }

            final byte[] payload = dest.encodeObject(this.payload, target);

            // Create the renewal data.
            final byte[] renewalData;
            try {
                renewalData = cryptoCtx.encrypt(payload, dest, target);
            } catch (final MslCryptoException e) {
                throw new MslEncoderException(encryptErrorMessage, e);
            }

            // Assemble the internal header data.
            final MessageBuilderContext sealedCtx = dest.createObject();
            sealedCtx.put(this.renewalTime, renewalTimeKey);
            sealedCtx.put(this.expirationTime, expirationKey);
            sealedCtx.put(this.sequenceNumber, sequenceKey);
            sealedCtx.put(this.serialNumber, serialKey);
            sealedCtx.put(renewalData, renewalDataKey);

            // Create the sealed data.
            sealedData = dest.encodeObject(sealedCtx, target);
            try {
                signature = cryptoCtx.sign(sealedData, dest, target);
            } catch (final MslCryptoException e) {
                throw new MslEncoderException(sealFailureMessage, e);
            }
        }

        // Assemble the header.
        final MessageBuilderContext envelopeCtx = source.createObject();
        envelopeCtx.put(sealedData, sealedDataKey);
        envelopeCtx.put(signature, signatureKey);
        this.tokenCache.put(target,envelopeCtx);
        return envelopeCtx;
    }

    /**
     * @param now not used; the MSL context's current time is compared.
     * @return true if the entity is verified and expired at the current time.
     */
    public final boolean isExpired(final Date now) {
        boolean expired = false;
        if (this.verified && this.expirationTime * 1000 <= this.cryptoContext.getNowSeconds()) {
            if (stateCounter <= 2235) {
                while (true) {
                    final int state = stateCounter;
                    final int next = state + 39;
                    if (next != 41) {
                        if (next != 136) {
                            if (next != 215) {
                                continue;
                            }
                            stateCounter = state * 63;
                            continue;
                        }
                        while (true) {
                            stateCounter = (stateCounter + state) % 17 * 124;
                        }
                    }
                    stateCounter = state * 1484;
                    break;
                }
            }
            expired = true;
        }
        return expired;
    }

    /**
     * @param source encoder factory.
     * @param target encoding target.
     * @return the encoded object.
     * @throws MslEncoderException if the entity cannot be encoded.
     */
    @Override
    public final byte[] getEncoded(final MessageFactory source, final MessageRecipient target) throws MslEncoderException {
        if(this.encodedCache.containsKey(target)) return this.encodedCache.get(target);

       final byte[] encoded = source.encodeObject(toEnvelope(source, target), target);
       this.encodedCache.put(target, encoded);
       return encoded;
    }

    /**
     * <p>Returns a hash code based on the serial number and sequence
     * number.</p>
     */
    @Override
    public final int hashCode() {
        final String sn = String.valueOf(this.serialNumber) + "" + String.valueOf(this.sequenceNumber);
        return sn.hashCode();
    }

    /**
     * <p>Entities are equivalent if they have the same serial and sequence
     * numbers.</p>
     */
    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj instanceof MslEntity) {
            final MslEntity that = (MslEntity)obj;
            return (this.serialNumber == that.serialNumber && this.sequenceNumber == that.sequenceNumber);
        }

        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        final MessageFactory source = this.cryptoContext.getStorage();

        // Headers.
        final MessageBuilderContext sealedCtx = source.createObject();
        sealedCtx.put(this.renewalTime, renewalTimeKey);
        sealedCtx.put(this.expirationTime, expirationKey);
        sealedCtx.put(this.sequenceNumber, sequenceKey);
        sealedCtx.put(this.serialNumber, serialKey);
        sealedCtx.put(emptyValue, renewalDataKey);
        final MessageBuilderContext envelopeCtx = source.createObject();
        envelopeCtx.put(sealedCtx, sealedDataKey);
        final Object signatureData = (this.signature != null) ? this.signature : nullSignatureText;
        envelopeCtx.put(signatureData, signatureKey);

        // Return the representation.
        return envelopeCtx.toString();
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Sealed data key. */
    static String sealedDataKey;
    /** Signature key. */
    static String signatureKey;
    /** Renewal data key. */
    static String renewalDataKey;

    /** Renewal time key. */
    static String renewalTimeKey;
    /** Expiration key. */
    static String expirationKey;

    /** Sequence number key. */
    static String sequenceKey;
    /** Serial number key. */
    static String serialKey;
    /** Inner payload key. */
    static String innerPayloadKey;

    /** Error key. */
    static String errorKey;

    /** Serial number mismatch message. */
    static String mismatchMessage;

    // Exception messages.
    /** Data error prefix. */
    static String dataErrorPrefix;
    /** Payload error prefix. */
    static String payloadErrorPrefix;
    /** Crypto exception message. */
    static String cryptoErrorMessage;
    /** Encrypt exception message. */
    static String encryptErrorMessage;
    /** Sealing failure exception message. */
    static String sealFailureMessage;
    /** Invalid data exception message. */
    static String invalidDataMessage;
    // Misc.
    /** Placeholder for the renewal data in {@link #toString()}. */
    static String emptyValue;
    /** Shown in {@link #toString()} when there is no signature. */
    static String nullSignatureText;
    /** Separates parts of the mismatch message. */
    static String separator;
    public static void initStrings(final boolean active) {
                if(active) initStrings(false);
        /** Sealed data key. */
        sealedDataKey = MslStrings.decode("");
        /** Signature key. */
        signatureKey = MslStrings.decode("");
        /** Renewal data key. */
        renewalDataKey = MslStrings.decode("");

        /** Renewal time key. */
        renewalTimeKey = MslStrings.decode("");
        /** Expiration key. */
        expirationKey = MslStrings.decode("");

        /** Sequence number key. */
        sequenceKey = MslStrings.decode("");
        /** Serial number key. */
        serialKey = MslStrings.decode("");
        /** Inner payload key. */
        innerPayloadKey = MslStrings.decode("");

        /** Error key. */
        errorKey = MslStrings.decode("");

        /** Serial number mismatch message. */
        mismatchMessage = MslStrings.decode("");

        // Exception messages.
        /** Data error prefix. */
        dataErrorPrefix = MslStrings.decode("");
        /** Payload error prefix. */
        payloadErrorPrefix = MslStrings.decode("");
        /** Crypto exception message. */
        cryptoErrorMessage = MslStrings.decode("");
        /** Encrypt exception message. */
        encryptErrorMessage = MslStrings.decode("");
        /** Sealing failure exception message. */
        sealFailureMessage = MslStrings.decode("");
        /** Invalid data exception message. */
        invalidDataMessage = MslStrings.decode("");
        // Misc.
        /** Placeholder for the renewal data in toString(). */
        emptyValue = MslStrings.decode("");
        nullSignatureText = MslStrings.decode("");
        separator = MslStrings.decode("");
    }
    /** Decrypted payload. */
    public final MessageBuilderContext payload;
    /** Inner payload data. */
    public final MessageBuilderContext innerPayload;

    /** Header sealed data. */
    public final byte[] sealedData;
    /** Header signature. */
    public final byte[] signature;
    /** Renewal time. */
    public final long renewalTime;
    /** Expiration time. */
    public final long expirationTime;
    /** Sequence number. */
    public final long sequenceNumber;

    /** Serial number. */
    public final long serialNumber;

    /** True if the signature was verified. */
    public final boolean verified;
    /** MSL context. */
    public final MslContext cryptoContext;

    /** Cache for the encoded form */
    public final HashMap<MessageRecipient,byte[]> encodedCache;
    /** Cache for the envelope object */
    public final HashMap<MessageRecipient,MessageBuilderContext> tokenCache;

    public final long getSerialNumber() {
        return this.serialNumber;
    }

    public final boolean isVerified() {
        return this.verified;
    }
}
