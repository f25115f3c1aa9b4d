package com.netflix.mediaclient.service.user;

import android.content.Context;

public abstract class StoreHolder {
   public static CountedName instance;

   public static synchronized CountedName getInstance(Context context) {
      if(instance == null) {
         instance = new CountedName(context);
      }

      return instance;
   }
}
