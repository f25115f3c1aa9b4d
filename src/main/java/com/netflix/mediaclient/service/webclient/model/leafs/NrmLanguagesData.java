/*
 * Gson model for language data, a default language, tags and localized names, read from the
 * annotated JSON keys. toString joins them between labels made through NgpConfigData.decodeString,
 * so loading this class also builds that class's decode table.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import app.core.StringDecoder;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public final class NrmLanguagesData {
   @SerializedName("localizedNames")
   public String[] localizedNames;
   @SerializedName("default")
   public String defaultLanguage;
   static String labelPrefix;
   @SerializedName("tags")
   public String[] tags;
   static String labelLocalized;
   static String labelDefault;

   public static void initLabels(boolean repeat) {
      if(repeat) {
         initLabels(false);
      }

      labelDefault = NgpConfigData.decodeString("");
      labelLocalized = NgpConfigData.decodeString("");
      labelPrefix = NgpConfigData.decodeString("");
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder(labelPrefix)).append(this.defaultLanguage).append(labelDefault);
      // Arrays.toString renders a null array as "null", so partly filled instances still print;
      // the finished text goes through StringDecoder.appendChar with a closing '}'.
      String tagsText = Arrays.toString(this.tags);
      builder.append(tagsText).append(labelLocalized);
      String localizedNamesText = Arrays.toString(this.localizedNames);
      return StringDecoder.appendChar(builder, localizedNamesText, '}');
   }

   static {
      initLabels(false);
   }
}
