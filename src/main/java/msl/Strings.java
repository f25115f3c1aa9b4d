/*
 * Builds a TokenEntry from a stored message object. The name is read under nameKey, the bound
 * flags come from whether a master token and an entity were passed, and their serial numbers are
 * kept, with -1 for an absent one. Equality and hashing use only the name and the two serial
 * numbers.
 */
package msl;

import com.netflix.msl.io.MslEncoderException;

import app.msl.MasterToken;
import app.msl.MslEntity;
import app.msl.TokenEntry;
import app.msl.context.MslContext;
import app.msl.crypto.AuthData;
import encoding.MessageBuilderContext;

/**
 * A service token read back from the token store: a named {@link TokenEntry}, bound to a master token,
 * to an entity (user-ID token), to both or to neither.
 */
public final class Strings extends TokenEntry {
    static String nameKey;

    static {
        initStrings(false);
    }

    /**
     * With true, it first runs itself with false, so nameKey is assigned twice and keeps the
     * second value. Each assignment draws a fresh name from ResponseWriter.decodeString, so the
     * key the constructor reads changes with every call.
     */
    public static void initStrings(boolean active) {
        if (active) initStrings(false);
        nameKey = ResponseWriter.decodeString("");
    }

    /** Serial number of the master token it is bound to, or -1. */
    public final long masterTokenSerialNumber;
    /** Serial number of the entity it is bound to, or -1. */
    public final long entitySerialNumber;

    /**
     * @param ctx MSL context.
     * @param object the stored token.
     * @param masterToken the master token it is bound to; may be null.
     * @param entity the entity (user-ID token) it is bound to; may be null.
     * @param cryptoContext crypto context of the token's data; may be null.
     * @throws MslEncoderException if the token's name cannot be read.
     */
    public Strings(MslContext ctx, MessageBuilderContext object, MasterToken masterToken, MslEntity entity, AuthData cryptoContext) throws MslEncoderException {
        super(object.getString(nameKey), masterToken != null, entity != null);
        // For example, a token bound to master token serial 5 and to no entity stores 5 and -1. So
        // it differs from an unbound token of the same name, which stores -1 and -1.
        this.masterTokenSerialNumber = masterToken != null ? masterToken.serialNumber : -1L;
        this.entitySerialNumber = entity != null ? entity.serialNumber : -1L;
    }

    /** Whether it is bound to a master token. */
    public boolean isEntryBound() {
        return isPrimary();
    }

    /** Whether it is bound to an entity (user-ID token). */
    public boolean isEntityBound() {
        return isSecondary();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Strings)) return false;
        Strings that = (Strings) obj;
        // The bound flags and the crypto context play no part here. hashCode uses the same three
        // fields, so equal tokens always hash alike.
        return name.equals(that.name)
                && masterTokenSerialNumber == that.masterTokenSerialNumber
                && entitySerialNumber == that.entitySerialNumber;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, masterTokenSerialNumber, entitySerialNumber);
    }
}
