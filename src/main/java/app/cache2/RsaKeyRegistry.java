/*
 * Validates encoded public keys, caches each one that parses as an RSA key under its id, and saves
 * the encoded form of selected keys to app preferences. The constructor builds the KeyFactory and
 * calls load, which restores the saved list into the in-memory cache only. The two-argument
 * storeKey always asks for saving. A key is saved unless its id equals the current RSA session's
 * lookup name, and each persist rewrites the stored list from pendingEntries. Field names and
 * messages are filled once by the static initializer.
 */
package app.cache2;

import com.netflix.mediaclient.util.PrefsStore;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Set;

import app.msl.core.ResponseHandler;

import app.session.KeyType;
import app.session2.MslDependencies;
import app.session.SessionState;
import app.session2.SessionInfo;

import app.msl.context.MslContextHolder;

import app.json.MslArray;
import app.json.MslObject;
import app.json.MslTokenizer;

import android.text.TextUtils;

import app.drm.session.AndroidMslContext;
import app.drm.session.MslAppDependencies;

public final class RsaKeyRegistry implements ResponseHandler {

    static String idKey;
    static String valueKey;
    static String storageKey;
    static String invalidSpecMessage;
    static String keyAlgorithm;
    static String listKey;
    static String initErrorMessage;
    static String notRsaKeyMessage;
    public static int guardValue;

    public final HashMap privateKeys;
    /**
     * Maps each key id to its validated RSA public key. It is filled on every successful storeKey,
     * including those from load, and a later key replaces an earlier one with the same id.
     */
    public final HashMap rsaKeyCache;
    /**
     * Maps each key id to its encoded string, and holds exactly the set that persist writes. load
     * does not add to it, so after construction it holds only keys stored since then, and the next
     * persist replaces the saved list with just those keys.
     */
    public final HashMap pendingEntries;

    public final KeyFactory keyFactory;
    public final MslDependencies config;
    public final AndroidMslContext context;

    static {
        // Assigned before initStrings runs, so the decryptString calls that initStrings makes see
        // this value.
        ManifestCache.seed = 4168;
        guardValue = 4038;
        initStrings(false);
    }

    /**
     * Synchronized entry point for callers that always want the key saved, with the cache flag
     * fixed to true.
     */
    public final synchronized void storeKey(String id, String key) {
        storeKey(id, key, true);
    }

    /**
     * Throws IllegalArgumentException for a malformed spec or a non-RSA key before touching any
     * map.
     */
    public final void storeKey(String keyId, String keyBase64, boolean cache) {
        byte[] keyBytes = MslContextHolder.instance.decode(keyBase64);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);

        PublicKey key;
        try {
            key = keyFactory.generatePublic(spec);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(invalidSpecMessage, e);
        }

        if (!(key instanceof RSAPublicKey))
            throw new IllegalArgumentException(notRsaKeyMessage);

        // Cached before any save check, so keys that are kept out of storage are still available.
        rsaKeyCache.put(keyId, key);

        // Runs at most once, because every path either breaks or returns, so it acts as an if with
        // early exits. With cache false it is skipped entirely.
        while (cache) {
            if (TextUtils.isEmpty(keyId)) break;
            if (TextUtils.isEmpty(keyBase64)) break;

            SessionState holder = ((MslAppDependencies) config).sessionHolder.getSession();

            SessionInfo session = holder.sessionFor(KeyType.RSA);
            // The current RSA session's own key is not saved. When there is no RSA session, any
            // key with a non-empty id and value is saved.
            if (session != null && session.lookup.name().equals(keyId))
                break;

            // Recorded before persist runs, so a failed write leaves the entry to be saved by the
            // next successful persist.
            pendingEntries.put(keyId, keyBase64);

            try {
                // Errors from saving are swallowed, and the key stays cached either way.
                persist();
            } catch (Throwable ignored) {
            }
            return;
        }
    }

    /**
     * Builds one object per pending entry, wraps the array under listKey and overwrites the stored
     * value, so an empty map stores an empty list.
     */
    public final synchronized void persist() {
        MslObject wrapper = new MslObject();
        MslArray entries = new MslArray();

        for (String keyId : (Set<String>) pendingEntries.keySet()) {
            String keyBase64 = (String) pendingEntries.get(keyId);

            MslObject entry = new MslObject();
            // put takes the value first and the field name second, matching the getString lookups
            // in load.
            entry.put(keyId, idKey);
            entry.put(keyBase64, valueKey);

            entries.list.add(entry);

            // guard loop, not entered while guardValue keeps its initial value
            if (guardValue <= 4037) {
                while (true) {
                    int current = guardValue;
                    int sum = current + 26;
                    if (sum != 99) {
                        if (sum != 195) {
                            continue;
                        }
                        while (true) {
                            guardValue = ((guardValue ^ 0x1578) + current) * 99;
                        }
                    }
                    while (true) {
                        guardValue = (guardValue * 113 >> 11) % 102;
                    }
                }
            }
        }

        wrapper.put(entries, listKey);

        String payload = wrapper.toString();

        AndroidMslContext ctx = this.context;

        PrefsStore.putString(ctx.context, storageKey, payload);
    }

    @Override
    public final synchronized PrivateKey getPrivateKey(String keyId) {
        return (PrivateKey) privateKeys.get(keyId);
    }

    /**
     * Any failure, such as unparsable text or an entry that is not a valid RSA key, ends the loop
     * silently, keeping entries already restored and skipping the rest.
     */
    public final void load() {
        try {
            AndroidMslContext ctx = this.context;

            String payload = PrefsStore.getString2(ctx.context, storageKey, null);
            // A null value (the default when nothing is saved) or an empty value means there is
            // nothing to restore.
            if (TextUtils.isEmpty(payload)) return;

            MslObject jo = new MslObject(new MslTokenizer(payload));

            MslArray list = (MslArray) jo.map.get(listKey);
            if (list == null) return;

            for (int i = 0; i < list.list.size(); i++) {
                MslObject entry = list.get(i);

                String keyId = entry.getString(idKey, "");
                // Missing fields default to empty strings, which are passed on to storeKey
                // unchanged.
                String keyBase64 = entry.getString(valueKey, "");

                // cache is false so that loading leaves storage untouched, and these entries are
                // not put into pendingEntries.
                this.storeKey(keyId, keyBase64, false);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * keyFactory and the maps must be ready before load runs, because load calls storeKey.
     */
    public RsaKeyRegistry(MslDependencies appDeps, AndroidMslContext msl) {
        this.privateKeys = new HashMap();
        this.rsaKeyCache = new HashMap();
        this.pendingEntries = new HashMap();

        this.config = appDeps;
        this.context = msl;

        try {
            this.keyFactory = KeyFactory.getInstance(keyAlgorithm);
        } catch (NoSuchAlgorithmException ex) {
            // Fatal, because the registry cannot parse keys without its KeyFactory.
            throw new IllegalStateException(initErrorMessage, ex);
        }
        load();
    }

    /**
     * With true, it first runs the false pass and then assigns every field again, so either flag
     * leaves the same values.
     */
    public static void initStrings(boolean decrypt) {
        if (decrypt) {
            initStrings(false);
        }

        keyAlgorithm = ManifestCache.decryptString("");
        initErrorMessage = ManifestCache.decryptString("");
        notRsaKeyMessage = ManifestCache.decryptString("");
        invalidSpecMessage = ManifestCache.decryptString("");
        idKey = ManifestCache.decryptString("");
        valueKey = ManifestCache.decryptString("");
        listKey = ManifestCache.decryptString("");
        storageKey = ManifestCache.decryptString("");
    }
}
