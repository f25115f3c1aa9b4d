/*
 * Keeps the message-layer store as plain maps guarded by the instance lock, since every public
 * method is synchronized. Master tokens map to crypto contexts and serial counters, user-ID tokens
 * are keyed by name, and service tokens carry their bindings. Removing a master token or an entity
 * also drops the service tokens bound to it, while addServiceToken refuses bindings to tokens or
 * entities that are not held. clear empties everything, runs the listeners and then calls the save
 * hook.
 */
package app.cache2;

import android.content.Context;

import app.drm.session.AndroidMslContext;
import app.errors.BaseErrorCode;
import app.errors.KeyExchangeData;
import app.msl.MasterToken;
import app.msl.MslEntity;
import app.msl.context.MslStore;
import app.msl.settings.MslSettings;
import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslException;
import crypto.CryptoContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The message layer's token store, kept in memory: the sessions (each master token with its crypto
 * context), the entities (user-ID tokens) by the name they were stored under, the service tokens, and the
 * key-exchange data carried over from an earlier device identity. {@link ManifestCache} loads and saves it.
 */
public abstract class BaseCache implements MslStore {
    public final Context context;
    public final AndroidMslContext platform;
    public final MslSettings settings;
    /** Each master token held and the crypto context of its session. */
    public final Map<MasterToken, CryptoContext> sessions = new HashMap<>();
    /** The entities (user-ID tokens) by the name (user or profile) they were stored under. */
    public final Map<String, MslEntity> entries = new HashMap<>();
    /** The service tokens by name, with the master token and entity each is bound to (either may be null). */
    public final Map<String, Object[]> pending = new HashMap<>();
    /** Told each time the store has been emptied. */
    public final List<Runnable> listeners = new ArrayList<>();
    /** The last serial number handed out for each master token. */
    private final Map<MasterToken, Long> serialNumbers = new HashMap<>();
    /** Key-exchange data carried over from an earlier device identity, if any. */
    public KeyExchangeData pendingData;

    protected BaseCache(Context context, AndroidMslContext platform, MslSettings settings) {
        this.context = context;
        this.platform = platform;
        this.settings = settings;
    }

    /** Readies the store before first use; a subclass loads what it kept. */
    public void prepare() throws EsnMigrationFailedException, MslCryptoException {
    }

    /** Keeps the store's present content; a subclass writes it out. */
    public void save() {
    }

    /** Drops every session (master tokens, their crypto contexts and serial numbers). */
    public synchronized void flush() {
        // Service tokens in pending are left alone here; clear empties them separately.
        sessions.clear();
        serialNumbers.clear();
    }

    /** Drops the key-exchange data carried over from an earlier identity. */
    public synchronized void reset() {
        pendingData = null;
    }

    /** Tells the listeners that the store was emptied, and keeps the empty store. */
    public synchronized void notifyCleared() {
        // Iterates over a copy, so a listener that adds or removes listeners causes no
        // ConcurrentModificationException.
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
        save();
    }

    /** Empties the store. */
    public synchronized void clear() {
        // Sessions, carried-over data, entities and service tokens are all removed before the
        // listeners run, so the listeners see an empty store.
        flush();
        reset();
        entries.clear();
        pending.clear();
        notifyCleared();
    }

    @Override
    public synchronized MasterToken getMasterToken() {
        MasterToken newest = null;
        for (MasterToken token : sessions.keySet()) {
            // The comparison is strictly greater, so among equal serial numbers the first met in
            // HashMap order is kept; serials 3 and 7 give 7.
            if (newest == null || token.getSerialNumber() > newest.getSerialNumber()) {
                newest = token;
            }
        }
        return newest;
    }

    @Override
    public synchronized MslEntity getUserIdTokenById(String id) {
        return entries.get(id);
    }

    @Override
    public synchronized Set getServiceTokens(MasterToken masterToken, MslEntity entity) {
        Set<String> names = new HashSet<>();
        for (Map.Entry<String, Object[]> token : pending.entrySet()) {
            Object boundMaster = token.getValue()[0];
            Object boundEntity = token.getValue()[1];
            // A null binding matches anything: a token bound to (M, null) is returned for M with
            // any entity, but one bound to (M, E) is not returned for (M, null).
            if ((boundMaster == null || boundMaster.equals(masterToken)) && (boundEntity == null || boundEntity.equals(entity))) {
                names.add(token.getKey());
            }
        }
        // Returns names only, in an unmodifiable copy that later changes to the store don't
        // affect.
        return Collections.unmodifiableSet(names);
    }

    @Override
    public synchronized CryptoContext getCryptoContextFor(MasterToken masterToken) {
        return sessions.get(masterToken);
    }

    @Override
    public synchronized void addServiceToken(String name, MasterToken masterToken, MslEntity entity) throws MslException {
        // A bound master token must already have a crypto context, and a bound entity must already
        // be stored; otherwise an MslException is thrown.
        if (masterToken != null && !sessions.containsKey(masterToken)) {
            throw new MslException(BaseErrorCode.MASTER_TOKEN_MISSING, name);
        }
        if (entity != null && !entries.containsValue(entity)) {
            throw new MslException(BaseErrorCode.UNAUTHORIZED_ENTITY, name);
        }
        pending.put(name, new Object[] {masterToken, entity});
    }

    @Override
    public synchronized void addUserIdToken(String id, MslEntity entity) throws MslException {
        if (id == null) {
            // Only a null id is refused; storing the same id again replaces the earlier entity.
            throw new MslException(BaseErrorCode.NULL_KEY);
        }
        entries.put(id, entity);
    }

    @Override
    public synchronized void removeServiceTokens(HashSet tokens) throws MslException {
        for (Object name : tokens) {
            pending.remove(name);
        }
    }

    @Override
    public synchronized void setCryptoContextFor(MasterToken masterToken, CryptoContext cryptoContext) {
        // A null context stands for removal, with the cascade that removeMasterToken performs.
        if (cryptoContext == null) {
            removeMasterToken(masterToken);
        } else {
            sessions.put(masterToken, cryptoContext);
        }
    }

    @Override
    public synchronized void removeMasterToken(MasterToken masterToken) {
        sessions.remove(masterToken);
        serialNumbers.remove(masterToken);
        // Uses the iterator's remove, which deletes during the loop without
        // ConcurrentModificationException; service tokens bound to this master token are dropped.
        for (Iterator<Object[]> it = pending.values().iterator(); it.hasNext(); ) {
            if (masterToken != null && masterToken.equals(it.next()[0])) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized long getSerialNumber(MasterToken masterToken) {
        Long last = serialNumbers.get(masterToken);
        // Counting starts at 1 per master token, so calls give 1, 2, 3; after removeMasterToken or
        // flush, the next call gives 1 again. The token need not be held.
        long next = last == null ? 1L : last + 1L;
        serialNumbers.put(masterToken, next);
        return next;
    }

    @Override
    public synchronized void removeUserIdToken(MslEntity entity) {
        // Removes every name under which an equal entity is stored, then the service tokens bound
        // to that entity.
        entries.values().removeIf(held -> held.equals(entity));
        for (Iterator<Object[]> it = pending.values().iterator(); it.hasNext(); ) {
            if (entity != null && entity.equals(it.next()[1])) {
                it.remove();
            }
        }
    }
}
