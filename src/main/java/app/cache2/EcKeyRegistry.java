/*
 * Validates encoded public keys, caches each one that parses as an elliptic-curve key under its
 * id, and saves the encoded form of selected keys to app preferences so they survive restarts. The
 * constructor builds the KeyFactory and then calls load, which reads the saved list back through
 * storeKey without saving again. storeKey marks a key for saving only when its id differs from the
 * current EC session's lookup name. Each persist rewrites the whole saved list from
 * pendingEntries. The field names and messages are filled once by the static initializer.
 */
package app.cache2;

import com.netflix.mediaclient.util.PrefsStore;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Set;

import app.msl.core.ResponseCallback;

import app.session.KeyType;
import app.session2.MslDependencies;
import app.session2.SessionInfo;

import app.msl.context.MslContextHolder;

import app.json.MslArray;
import app.json.MslObject;
import app.json.MslTokenizer;

import android.text.TextUtils;

import app.drm.session.AndroidMslContext;
import app.drm.session.MslAppDependencies;

public final class EcKeyRegistry implements ResponseCallback {
   static String keyAlgorithm;
   static String notEcKeyMessage;
   static String invalidSpecMessage;
   static String idKey;
   static String valueKey;
   static String listKey;
   static String storageKey;
   public static int guardValue;
   static String initErrorMessage;
   public final HashMap privateKeys;
   /**
    * Maps each key id to its validated public key. storeKey fills it whether or not the key is
    * saved, and a later key with the same id replaces the earlier one.
    */
   public final HashMap keyCache;
   /**
    * Maps each key id to its encoded key string, and holds exactly the set that persist writes.
    * load seeds it with the saved entries so that a later persist keeps them.
    */
   public final HashMap pendingEntries;
   public final KeyFactory keyFactory;
   public final MslDependencies config;
   public final AndroidMslContext context;

   static {
      // Assigned before initStrings runs, so the decryptString calls that initStrings makes see
      // this value.
      ManifestCache.seed = 4168;
      guardValue = 8029;
      initStrings(false);
   }

   /**
    * Parses keyBase64 as an X.509 public key and throws IllegalArgumentException if it is
    * malformed or not an EC key, leaving both maps untouched. With cache false, as load uses it,
    * the key is only cached in memory.
    */
   public final void storeKey(String keyId, String keyBase64, boolean cache) {
      byte[] keyBytes = MslContextHolder.instance.decode(keyBase64);
      X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
      PublicKey key;
      try {
         key = this.keyFactory.generatePublic(spec);
      } catch (InvalidKeySpecException e) {
         throw new IllegalArgumentException(invalidSpecMessage, e);
      }
      if (!(key instanceof ECPublicKey)) {
         throw new IllegalArgumentException(notEcKeyMessage);
      }
      // Cached before the save decision, so a key that is not saved can still be found here.
      this.keyCache.put(keyId, key);
      if (cache && !TextUtils.isEmpty(keyId)) {
         if (TextUtils.isEmpty(keyBase64)) {
            // guard loop, not entered while guardValue keeps its initial value
            if (guardValue <= 8028) {
               int current;
               do {
                  current = guardValue;
               } while (current + 26 != 50);
               guardValue = current ^ 1010;
               return;
            }
         } else {
            // A key whose id matches the current EC session's lookup name is kept out of storage.
            // When there is no EC session, every key with an id and a value is saved.
            SessionInfo session = ((MslAppDependencies) this.config).sessionHolder.getSession().sessionFor(KeyType.EC);
            if (session == null || !session.lookup.name().equals(keyId)) {
               // Recorded before persist runs, so if the write fails the entry stays in memory and
               // goes out with the next successful persist.
               this.pendingEntries.put(keyId, keyBase64);
               try {
                  // Save failures are swallowed, so storeKey still returns normally once the key
                  // is cached.
                  persist();
               } catch (Throwable ignored) {
               }
            }
         }
      }
   }

   /**
    * Replaces the stored value rather than appending to it. For example, entries {a, b} produce
    * one list of two objects, and an empty map stores an empty list.
    */
   public final synchronized void persist() {
      MslObject wrapper = new MslObject();
      MslArray entries = new MslArray();

      for (String keyId : (Set<String>) this.pendingEntries.keySet()) {
         String keyBase64 = (String) this.pendingEntries.get(keyId);

         MslObject entry = new MslObject();
         // put takes the value first and the field name second, matching the names that load reads
         // back with getString.
         entry.put(keyId, idKey);
         entry.put(keyBase64, valueKey);

         entries.list.add(entry);
      }

      wrapper.put(entries, listKey);

      String payload = wrapper.toString();

      AndroidMslContext ctx = this.context;

      PrefsStore.putString(ctx.context, storageKey, payload);
   }

   @Override
   public final synchronized PrivateKey getPrivateKey(String keyId) {
      return (PrivateKey) this.privateKeys.get(keyId);
   }

   /**
    * Restores saved keys. Any failure, such as unparsable text or an entry that is not a valid EC
    * key, stops the loop and is swallowed, so entries read before it stay loaded and the rest are
    * skipped.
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

            // Missing fields become empty strings, which are passed on to storeKey to decode.
            String keyId = entry.getString(idKey, "");
            String keyBase64 = entry.getString(valueKey, "");

            // cache is false so that loading does not rewrite storage entry by entry.
            this.storeKey(keyId, keyBase64, false);
            // Added back so the next persist writes these entries along with new keys instead of
            // dropping them.
            this.pendingEntries.put(keyId, keyBase64);
         }
      } catch (Throwable ignored) {
      }
   }

   /**
    * Both maps must exist and keyFactory must be set before load runs, because load goes through
    * storeKey.
    */
   public EcKeyRegistry(MslDependencies appDeps, AndroidMslContext msl) {
      this.privateKeys = new HashMap();
      this.keyCache = new HashMap();
      this.pendingEntries = new HashMap();

      this.config = appDeps;
      this.context = msl;

      try {
         this.keyFactory = KeyFactory.getInstance(keyAlgorithm);
      } catch (NoSuchAlgorithmException ex) {
         // A missing algorithm is fatal for the registry and surfaces as IllegalStateException.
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
      notEcKeyMessage = ManifestCache.decryptString("");
      valueKey = ManifestCache.decryptString("");
      invalidSpecMessage = ManifestCache.decryptString("");
      listKey = ManifestCache.decryptString("");
      initErrorMessage = ManifestCache.decryptString("");
      idKey = ManifestCache.decryptString("");
      storageKey = ManifestCache.decryptString("");
      keyAlgorithm = ManifestCache.decryptString("");
   }
}
