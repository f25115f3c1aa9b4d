/*
 * Gathers the parts of an MslContext through chained setters, and build turns them into a context.
 * Entity and user authentications arrive as maps and are split into parallel lists of schemes and
 * values, so index i of one list pairs with index i of the other. build zips each pair of lists
 * back into a map: an empty map, a singleton map, or an unmodifiable insertion-ordered map,
 * depending on the count. Fields that were never set reach MslContext as null, where its defaults
 * take over. The static initializer loads the labels used by toString and the null-argument
 * messages.
 */
package app.msl.core;

import app.msl.context.MslStore;
import app.msl.crypto.KeyCache;
import app.msl.entityauth.EntityAuth;
import app.msl.entityauth.EntityAuthData;
import app.msl.entityauth.EntityAuthScheme;
import app.msl.settings.KeyExchangeMode;
import app.msl.settings.MslSettings;
import app.msl.MslErrorSource;
import app.msl.userauth.UserAuth;
import app.msl.userauth.UserAuthScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class MslContextBuilder {
   /**
    * Labels written in front of each field by toString and messages used for null maps, all
    * assigned by initStrings.
    */
   static String entityAuthSchemesLabel;
   static String settingsLabel;
   static String authStoreLabel;
   static String keyExchangeSchemesLabel;
   static String userAuthsLabel;
   static String mslStoreLabel;
   static String userAuthSchemesLabel;
   static String clockLabel;
   static String nullEntityAuthMessage;
   static String randomLabel;
   static String entityAuthDataLabel;
   public static int sentinel = 1984;
   static String entityAuthsLabel;
   static String nullUserAuthMessage;
   static String errorSourceLabel;
   static String authStoreBaseLabel;
   static String keyCacheLabel;
   private Clock clock;
   private Random random;
   private KeyCache keyCache;
   private MslErrorSource errorSource;
   private EntityAuthData entityAuthData;
   /**
    * Stays null until the first addEntityAuths call, which creates it together with entityAuths so
    * the two lists stay the same length.
    */
   private ArrayList<EntityAuthScheme> entityAuthSchemes;
   private ArrayList<EntityAuth> entityAuths;
   /**
    * Parallel to userAuths in the same way, and created by the first addUserKeys call.
    */
   private ArrayList<UserAuthScheme> userAuthSchemes;
   private ArrayList<UserAuth> userAuths;
   private MslStore mslStore;
   private AuthStore authStore;
   private AuthStoreBase authStoreBase;
   private MslSettings settings;
   private Set<KeyExchangeMode> keyExchangeSchemes;

   static {
      // Runs once at class load, so the labels and messages are set before any builder is used.
      initStrings(false);
   }

   /**
    * A null scheme list means nothing was added and counts as zero entries.
    */
   public MslContext build() {
      int entityCount;
      if(this.entityAuthSchemes == null) {
         entityCount = 0;
      } else {
         entityCount = this.entityAuthSchemes.size();
      }

      Map entityAuthMap;
      // All three map shapes are unmodifiable, so the context can never change the authenticators
      // it receives.
      if(entityCount == 0) {
         entityAuthMap = Collections.emptyMap();
      } else if (entityCount == 1) {
         entityAuthMap = Collections.singletonMap(this.entityAuthSchemes.get(0), this.entityAuths.get(0));
      } else {
         int capacity;
         // Sizes the map so the entries fit under the default 0.75 load factor without a rehash.
         // For 6 schemes the capacity is 6+1+1 = 8, and 8×0.75 = 6. For 2 schemes it is 2+1+(−1/3
         // → 0) = 3. The bound of 2^30 keeps the sum from overflowing int.
         if (this.entityAuthSchemes.size() < 1073741824) {
            capacity = this.entityAuthSchemes.size() + 1 + (this.entityAuthSchemes.size() - 3) / 3;
         } else {
            capacity = Integer.MAX_VALUE;
         }

         Map linkedMap = new LinkedHashMap<>(capacity);

         // If a scheme was added twice across several add calls, the later value replaces the
         // earlier one, and the key keeps its first position in the order.
         for (int index = 0; index < this.entityAuthSchemes.size(); ++index) {
            linkedMap.put(this.entityAuthSchemes.get(index), this.entityAuths.get(index));
            // Never true while sentinel keeps its initial value.
            if ((sentinel ^ 0x7c0) != 0) {
               while (sentinel + 104 != 47) {}
               while (true) {
                  sentinel = (sentinel >> 124) * 82;
               }
            }
         }

         // Wraps the map so that no one holding the context can modify it.
         entityAuthMap = Collections.unmodifiableMap(linkedMap);
      }

      int userCount;
      if(this.userAuthSchemes == null) {
         userCount = 0;
      } else {
         userCount = this.userAuthSchemes.size();
      }

      Map userAuthMap;
      if(userCount == 0) {
         userAuthMap = Collections.emptyMap();
      } else if(userCount == 1) {
         userAuthMap = Collections.singletonMap(this.userAuthSchemes.get(0), this.userAuths.get(0));
      } else {
         int capacity;
         if(this.userAuthSchemes.size() < 1073741824) {
            capacity = this.userAuthSchemes.size() + 1 + (this.userAuthSchemes.size() - 3) / 3;
         } else {
            capacity = Integer.MAX_VALUE;
         }

         Map linkedMap = new LinkedHashMap<>(capacity);

         for(int index = 0; index < this.userAuthSchemes.size(); ++index) {
            linkedMap.put(this.userAuthSchemes.get(index), this.userAuths.get(index));
         }

         userAuthMap = Collections.unmodifiableMap(linkedMap);
      }

      // Passes through every field that was never set as null, letting MslContext choose its
      // defaults.
      return new MslContext(this.clock, this.random, this.keyCache, this.errorSource, this.entityAuthData, entityAuthMap, userAuthMap, this.mslStore, this.settings, this.keyExchangeSchemes);
   }

   /**
    * Can be called repeatedly; entries are appended in the map's iteration order. Entries are
    * copied into the lists at call time, so later changes to the map are not seen. A null map
    * throws NullPointerException.
    */
   public MslContextBuilder addEntityAuths(Map<? extends EntityAuthScheme, ? extends EntityAuth> map) {
      if(map == null) {
         throw new NullPointerException(nullEntityAuthMessage);
      } else {
         if(this.entityAuthSchemes == null) {
            this.entityAuthSchemes = new ArrayList<>();
            this.entityAuths = new ArrayList<>();
         }

         for (Map.Entry<? extends EntityAuthScheme, ? extends EntityAuth> entry : map.entrySet()) {
            this.entityAuthSchemes.add(entry.getKey());
            this.entityAuths.add(entry.getValue());
         }

         return this;
      }
   }

   /**
    * Reassigns every label from StringDecoder. Passing true only makes the same assignments run
    * twice.
    */
   public static void initStrings(boolean z) {
      if (z) {
         initStrings(false);
      }
      errorSourceLabel = StringDecoder.decode("");
      settingsLabel = StringDecoder.decode("");
      randomLabel = StringDecoder.decode("");
      keyCacheLabel = StringDecoder.decode("");
      entityAuthDataLabel = StringDecoder.decode("");
      mslStoreLabel = StringDecoder.decode("");
      authStoreBaseLabel = StringDecoder.decode("");
      userAuthSchemesLabel = StringDecoder.decode("");
      entityAuthSchemesLabel = StringDecoder.decode("");
      authStoreLabel = StringDecoder.decode("");
      entityAuthsLabel = StringDecoder.decode("");
      userAuthsLabel = StringDecoder.decode("");
      clockLabel = StringDecoder.decode("");
      keyExchangeSchemesLabel = StringDecoder.decode("");
      nullEntityAuthMessage = StringDecoder.decode("");
      nullUserAuthMessage = StringDecoder.decode("");
   }

   /**
    * Sets the store passed to MslContext as its MslStore.
    */
   public MslContextBuilder setTokenCache(MslStore mslStore) {
      this.mslStore = mslStore;
      return this;
   }

   /**
    * The set is kept by reference. Leaving it null makes MslContext use a set holding only
    * KeyExchangeMode.DEFAULT.
    */
   public MslContextBuilder setKeyExchangeSchemes(Set<KeyExchangeMode> set) {
      this.keyExchangeSchemes = set;
      return this;
   }

   public MslContextBuilder setEntityAuthData(EntityAuthData entityAuthData) {
      this.entityAuthData = entityAuthData;
      return this;
   }

   /**
    * Stores the MslSettings given to the context. A null value falls back to DefaultSettings in
    * MslContext.
    */
   public MslContextBuilder setCipherAlgo(MslSettings mslSettings) {
      this.settings = mslSettings;
      return this;
   }

   /**
    * Works like addEntityAuths but fills the user scheme and user auth lists. A null map throws
    * NullPointerException with its own message.
    */
   public MslContextBuilder addUserKeys(Map<? extends UserAuthScheme, ? extends UserAuth> map) {
      if(map == null) {
         throw new NullPointerException(nullUserAuthMessage);
      } else {
          if(this.userAuthSchemes == null)
          {
              this.userAuthSchemes = new ArrayList<>();
              this.userAuths = new ArrayList<>();
          }

         for (Map.Entry<? extends UserAuthScheme, ? extends UserAuth> entry : map.entrySet()) {
            this.userAuthSchemes.add(entry.getKey());
            this.userAuths.add(entry.getValue());
         }

         return this;
      }
   }

   /**
    * Each field is written after its label. Lists and nulls print through their own toString, and
    * null prints as "null".
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(clockLabel).append(this.clock);
      builder.append(randomLabel).append(this.random);
      builder.append(keyCacheLabel).append(this.keyCache);
      builder.append(errorSourceLabel).append(this.errorSource);
      builder.append(entityAuthDataLabel).append(this.entityAuthData);
      builder.append(entityAuthSchemesLabel).append(this.entityAuthSchemes);
      builder.append(entityAuthsLabel).append(this.entityAuths);
      builder.append(userAuthSchemesLabel).append(this.userAuthSchemes);
      builder.append(userAuthsLabel).append(this.userAuths);
      builder.append(mslStoreLabel).append(this.mslStore);
      builder.append(authStoreLabel).append(this.authStore);
      builder.append(authStoreBaseLabel).append(this.authStoreBase);
      builder.append(settingsLabel).append(this.settings);
      builder.append(keyExchangeSchemesLabel).append(this.keyExchangeSchemes);
      return builder.toString();
   }
}
