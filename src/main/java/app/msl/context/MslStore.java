/*
 * Holds master tokens, user ID tokens, service tokens and the crypto contexts tied to master
 * tokens, and hands out serial numbers. MslContext.getTokenStore returns an implementation, and
 * NullMslStore is one that keeps nothing.
 */
package app.msl.context;

import app.msl.MasterToken;
import app.msl.MslEntity;
import com.netflix.msl.MslException;
import crypto.CryptoContext;

import java.util.HashSet;
import java.util.Set;

public interface MslStore {
    MasterToken getMasterToken();

    MslEntity getUserIdTokenById(String id);

    Set getServiceTokens(MasterToken masterToken, MslEntity entity);

    CryptoContext getCryptoContextFor(MasterToken masterToken);

    /**
     * Unlike most other mutators here, this one may reject its input with a checked MslException.
     */
    void addServiceToken(String name, MasterToken masterToken, MslEntity entity) throws MslException;

    void addUserIdToken(String id, MslEntity entity) throws MslException;

    void removeServiceTokens(HashSet tokens) throws MslException;

    void setCryptoContextFor(MasterToken masterToken, CryptoContext cryptoContext);

    void removeMasterToken(MasterToken masterToken);

    long getSerialNumber(MasterToken masterToken);

    void removeUserIdToken(MslEntity entity);
}
