/*
 * Keeps one shared LocaleManager, created on the first getInstance call; the method is
 * synchronized on the class, and later calls ignore their context argument.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

public abstract class StoreHolder {
   public static LocaleManager instance;

   public static synchronized LocaleManager getInstance(Context context) {
      if(instance == null) {
         instance = new LocaleManager(context);
      }

      return instance;
   }
}
