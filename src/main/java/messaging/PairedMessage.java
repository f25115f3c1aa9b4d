/*
 * A message under EntityName.DEFAULT that pairs an entity identifier with an MSL entity whose
 * serial matches it. The body holds each member's envelope under its own key. Equality and hashing
 * extend CacheValue's with both members. The two key strings and the error text are decoded by the
 * static initializer.
 */
package messaging;

import app.msl.EntityIdentifier;
import app.msl.MslEntity;

import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;

import app.msl.io.MessageBuilderContext;
import app.msl.io.MessageFactory;
import app.msl.io.MessageRecipient;

public final class PairedMessage extends CacheValue {
    public final EntityIdentifier first;
    public final MslEntity second;



    /**
     * The pair is checked after the superclass is set up; on a mismatch it throws
     * MslInternalException and no instance results. A null secondEntity throws
     * NullPointerException at the check.
     */
    public PairedMessage(EntityIdentifier first, MslEntity secondEntity) {
        super(EntityName.DEFAULT);
        if (!secondEntity.isMatchingSerial(first)) {
            throw new MslInternalException( invalidPairMessage);
        }
        this.first = first;
        this.second = secondEntity;
    }

    @Override
    public final MessageBuilderContext encodeBody(MessageFactory encoder, MessageRecipient recipient) throws MslEncoderException {
        MessageBuilderContext ret = encoder.createObject();
        // Both members are encoded with the same encoder and recipient, so their envelopes share
        // the outer object's format.
        ret.put(first.toEnvelope(encoder, recipient), firstKey);
        ret.put(second.toEnvelope(encoder, recipient), secondKey);
        return ret;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean ret = obj == this;
        if (!ret) {
            // Requires the same class and an equal identity before comparing members; for this
            // class the identity is always EntityName.DEFAULT.
            ret = (obj instanceof PairedMessage) && super.equals(obj);
            if (ret) {
                PairedMessage casted = (PairedMessage) obj;
                ret = first.equals(casted.first);
                ret = ret && second.equals(casted.second);

            }
        }
        return ret;
    }

    @Override
    public final int hashCode() {
        int initial =  super.hashCode();
        initial = initial ^ first.hashCode();
        initial = initial ^ second.hashCode();
        return initial;
    }
    static {
        PairedMessage.initKeys(false);
    }

    static String invalidPairMessage;
    static String secondKey;
    static String firstKey;

    /**
     * Follows the same pattern as CacheValue.initStrings: true assigns the fields twice, false
     * once, and the result is the same.
     */
    public static void initKeys(boolean reinitialize) {
        if (reinitialize) {
            initKeys(false);
        }
        invalidPairMessage =  EntityType.decodeString("");
        secondKey =  EntityType.decodeString("");
        firstKey =  EntityType.decodeString("");

    }
}
