/*
 * Implements MslStore while storing nothing. Getters return null or an empty set, mutators do
 * nothing, and the serial number is fixed. Service-token calls still check that an entity's serial
 * matches its master token's serial, and throw MslException when it does not. The two message
 * strings are loaded when the class initializes.
 */
package app.msl.context;

import app.errors.BaseErrorCode;
import app.msl.MasterToken;
import app.msl.MslEntity;
import com.netflix.msl.MslException;
import crypto.CryptoContext;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class NullMslStore implements MslStore {
    /**
     * Sits between the entity serial and the master-token serial in UNAUTHORIZED_ENTITY messages;
     * set only by initStrings.
     */
    static String messageSeparator;
    /**
     * Begins each UNAUTHORIZED_ENTITY message, before the entity serial; set only by initStrings.
     */
    static String messagePrefix;

    /**
     * Discards the request, since nothing is ever stored to remove.
     */
    @Override
    public final void removeServiceTokens(HashSet tokens) {
    }

    @Override
    public final MslEntity getUserIdTokenById(String id) {
        return null;
    }

    @Override
    public final void addUserIdToken(String id, MslEntity entity) {
    }

    @Override
    public final void removeMasterToken(MasterToken masterToken) {
    }

    @Override
    public final CryptoContext getCryptoContextFor(MasterToken masterToken) {
        return null;
    }

    /**
     * Returns null even after tokens were passed in, because no call here stores one.
     */
    @Override
    public final MasterToken getMasterToken() {
        return null;
    }

    /**
     * A null entity skips both checks. A non-null entity needs a non-null master token, or
     * MASTER_TOKEN_MISSING is thrown, and then a matching serial, or UNAUTHORIZED_ENTITY is
     * thrown. When the checks pass, the result is still empty. Checked exceptions leave through
     * sneakyThrow.
     */
    @Override
    public final Set getServiceTokens(MasterToken masterToken, MslEntity entity) {
        try {
            if (entity != null) {
                if (masterToken == null) {
                    throw new MslException(BaseErrorCode.MASTER_TOKEN_MISSING);
                }

                if (!entity.isMatchingSerial(masterToken)) {
                    throw new MslException(BaseErrorCode.UNAUTHORIZED_ENTITY, messagePrefix + entity.serialNumber + messageSeparator + masterToken.serialNumber);
                }
            }

            return Collections.emptySet();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void setCryptoContextFor(MasterToken masterToken, CryptoContext cryptoContext) {
    }

    /**
     * Checks the serial match only when both entity and master token are non-null, so unlike
     * getServiceTokens a null master token passes; nothing is stored either way.
     */
    @Override
    public final void addServiceToken(String name, MasterToken masterToken, MslEntity entity) throws MslException {
        if (entity != null && masterToken != null && !entity.isMatchingSerial(masterToken)) {
            throw new MslException(BaseErrorCode.UNAUTHORIZED_ENTITY, messagePrefix + entity.serialNumber + messageSeparator + masterToken.serialNumber);
        }
    }

    @Override
    public final void removeUserIdToken(MslEntity entity) {
    }

    /**
     * Returns 1 for every master token, null included.
     */
    @Override
    public final long getSerialNumber(MasterToken masterToken) {
        return 1L;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Runs before any method can build a message, so the prefix and separator are set by the
        // time an exception needs them.
        initStrings(false);
    }

    /**
     * With again set to true, the body runs twice, since the recursive call passes false and stops
     * after one level; both runs assign the same decoded strings.
     */
    public static void initStrings(boolean again) {
        if (again) {
            initStrings(false);
        }

        messagePrefix = StringDecoder.decode("");
        messageSeparator = StringDecoder.decode("");
    }
}
