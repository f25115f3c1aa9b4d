/*
 * Removes expired entries from a session's token store in two passes, both under the store's lock.
 * Expired entries are collected first and removed afterwards, so the map being iterated is never
 * changed inside its own loop. Each forSession call gives a fresh cleaner bound to that session.
 */
package app.msl.cleanup;

import app.cache2.BaseCache;
import app.msl.MslEntity;
import app.msl.core.MslSessionBase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Sweeps a session's token store before its device identity is checked: the user-id tokens that have expired
 * are removed, so that only live tokens are carried over.
 */
public final class MslCleaner {
    private final MslSessionBase session;

    private MslCleaner(MslSessionBase session) {
        this.session = session;
    }

    public static MslCleaner forSession(MslSessionBase session) {
        return new MslCleaner(session);
    }

    public void cleanup() {
        final BaseCache store = session.mslStore;
        // One timestamp serves the whole sweep, so every entry is judged against the same instant.
        final Date now = new Date();
        // Holding the store's monitor keeps other code that locks the same store from changing
        // entries between the scan and the removals.
        synchronized (store) {
            final List<MslEntity> expired = new ArrayList<>();
            for (MslEntity entity : store.entries.values()) {
                // Null values in the map are skipped rather than tested.
                if (entity != null && entity.isExpired(now)) {
                    expired.add(entity);
                }
            }
            for (MslEntity entity : expired) {
                store.removeUserIdToken(entity);
            }
        }
    }
}
