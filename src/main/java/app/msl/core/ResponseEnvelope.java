/*
 * Holds one immutable set of response attributes and serves them through the ResponseInfo
 * accessors: three flags, two status booleans, a tag, a url, key-exchange and certificate data, a
 * body, an owning session and a header map. The constructor fills in defaults for null flags and
 * null headers. After that every field is final, so equals, hashCode and toString all read the
 * same fixed values. equals and hashCode cover the same twelve fields, which keeps them consistent
 * for use as map keys. toString joins label strings with field values, and the static initializer
 * decodes those labels when the class loads, before any instance can exist.
 */
package app.msl.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.msl.io.BodyWriter;
import app.msl.io.CacheKey;
import app.msl.io.RequestSpec;
import app.msl.io.ResponseInfo;
import app.msl.io.ResponseWriter;
import app.errors.TokenEnvelope;
import app.msl.ResponseSpec;
import app.msl.keyx.CacheValue;
import app.msl.io.ResponseReader;

public final class ResponseEnvelope implements ResponseInfo {

   /**
    * Twelve label strings, each placed before one value in toString and assigned by initLabels
    * during class loading. The number in a name does not match its position in the output:
    * fieldLabel11 precedes valid and fieldLabel05 precedes owner.
    */
   static String fieldLabel12;
   static String fieldLabel06;
   static String fieldLabel10;
   static String fieldLabel04;
   static String fieldLabel09;
   static String fieldLabel01;
   static String fieldLabel03;
   static String fieldLabel11;
   static String fieldLabel08;
   static String fieldLabel02;
   static String fieldLabel07;
   static String fieldLabel05;
   /**
    * Set to 3434 in the static initializer; only the headers-null branch of hashCode reads or
    * writes it.
    */
   public static int guard;
   /**
    * Send flag, reported by isSendEnabled; a null constructor argument makes it true.
    */
   public final boolean primary;
   /**
    * Receive flag, reported by isReceiveEnabled; it also defaults to true when the argument is
    * null.
    */
   public final boolean secondary;
   /**
    * Replay flag, reported by isReplayable; unlike the other two flags it defaults to false.
    */
   public final boolean tertiary;
   public final String tag;
   /**
    * Returned by getKeyExchange.
    */
   public final CacheKey source;
   /**
    * Returned by selectCertificate only for a null request with includeData set.
    */
   public final CacheValue dataInfo;
   /**
    * Kept by reference as passed to the constructor, so later changes by the caller show through
    * writeTo, equals and hashCode.
    */
   public final byte[] body;
   public final String url;
   /**
    * The owning session; getTokens casts it to MslSessionBase.
    */
   public final CacheOptions owner;
   /**
    * Reported by isEncrypted.
    */
   public final boolean checked;
   /**
    * Reported by isTrusted.
    */
   public final boolean valid;
   /**
    * Never null after construction, because a null argument is replaced by an empty map.
    */
   public final Map headers;


   /**
    * Returns a one-element set holding the owner's device identity, or an empty set when that
    * identity is null. The cast requires owner to be an MslSessionBase or it throws
    * ClassCastException, and a null owner fails with NullPointerException on the call.
    */
   @Override
   public final Set getTokens() {
      TokenEnvelope identity = ((MslSessionBase)this.owner).getDeviceIdentity();
      return (Set)(identity != null?Collections.singleton(identity):Collections.emptySet());
   }

   /**
    * The five booleans are compared first and any mismatch returns at once. The reference fields
    * then use null-safe equality, so two envelopes with null urls match on that field.
    */
   @Override
   public final boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof ResponseEnvelope)) {
         return false;
      } else {
         ResponseEnvelope that = (ResponseEnvelope)other;
         if(this.primary != that.primary) {
            return false;
         } else if(this.secondary != that.secondary) {
            return false;
         } else if(this.tertiary != that.tertiary) {
            return false;
         } else if(this.checked != that.checked) {
            return false;
         } else if(this.valid != that.valid) {
            return false;
         } else {
            String url = this.url;
            String otherUrl = that.url;
            if(url == null) {
               if(otherUrl != null) {
                  return false;
               }
            } else if(!url.equals(otherUrl)) {
               return false;
            }

            CacheKey source = this.source;
            CacheKey otherSource = that.source;
            if(source == null) {
               if(otherSource != null) {
                  return false;
               }
            } else if(!source.equals(otherSource)) {
               return false;
            }

            String tag = this.tag;
            String otherTag = that.tag;
            if(tag == null) {
               if(otherTag != null) {
                  return false;
               }
            } else if(!tag.equals(otherTag)) {
               return false;
            }

            CacheValue dataInfo = this.dataInfo;
            CacheValue otherDataInfo = that.dataInfo;
            if(dataInfo == null) {
               if(otherDataInfo != null) {
                  return false;
               }
            } else if(!dataInfo.equals(otherDataInfo)) {
               return false;
            }

            // Arrays.equals compares contents, so two distinct arrays holding the same bytes
            // match, and two null bodies match too.
            if(!Arrays.equals(this.body, that.body)) {
               return false;
            } else {
               Object owner = this.owner;
               Object otherOwner = that.owner;
               if(owner == null) {
                  if(otherOwner != null) {
                     return false;
                  }
               } else if(!owner.equals(otherOwner)) {
                  return false;
               }

               Map headers = this.headers;
               Map otherHeaders = that.headers;
               if(headers == null) {
                  if(otherHeaders != null) {
                     return false;
                  }
               } else if(!headers.equals(otherHeaders)) {
                  return false;
               }

               return true;
            }
         }
      }
   }

   /**
    * Writes the whole body in one call and then closes the writer. With a null body nothing is
    * written and the writer is left open for the caller.
    */
   @Override
   public final void writeTo(BodyWriter writer) throws IOException {
      if(this.body != null) {
         byte[] content = this.body;
         writer.write(content, 0, content.length);
         writer.close();
      }
   }

   /**
    * Values follow their labels in this order: primary, secondary, tertiary, checked, valid, url,
    * source, tag, dataInfo, body, owner, headers. Null references print as "null" through
    * StringBuilder.append.
    */
   @Override
   public final String toString() {
      StringBuilder withPrimary = (new StringBuilder(fieldLabel01)).append(this.primary);
      String secondaryLabel = fieldLabel02;
      StringBuilder withSecondaryLabel = withPrimary.append(secondaryLabel);
      boolean secondary = this.secondary;
      StringBuilder withSecondary = withSecondaryLabel.append(secondary);
      String tertiaryLabel = fieldLabel03;
      StringBuilder withTertiaryLabel = withSecondary.append(tertiaryLabel);
      boolean tertiary = this.tertiary;
      StringBuilder withTertiary = withTertiaryLabel.append(tertiary);
      String checkedLabel = fieldLabel04;
      StringBuilder withCheckedLabel = withTertiary.append(checkedLabel);
      boolean checked = this.checked;
      StringBuilder withChecked = withCheckedLabel.append(checked);
      String validLabel = fieldLabel11;
      StringBuilder withValidLabel = withChecked.append(validLabel);
      boolean valid = this.valid;
      StringBuilder withValid = withValidLabel.append(valid);
      String urlLabel = fieldLabel06;
      StringBuilder withUrlLabel = withValid.append(urlLabel);
      String url = this.url;
      StringBuilder withUrl = withUrlLabel.append(url);
      String sourceLabel = fieldLabel07;
      StringBuilder withSourceLabel = withUrl.append(sourceLabel);
      CacheKey source = this.source;
      StringBuilder withSource = withSourceLabel.append(source);
      String tagLabel = fieldLabel08;
      StringBuilder withTagLabel = withSource.append(tagLabel);
      String tag = this.tag;
      StringBuilder withTag = withTagLabel.append(tag);
      String dataInfoLabel = fieldLabel09;
      StringBuilder withDataInfoLabel = withTag.append(dataInfoLabel);
      CacheValue dataInfo = this.dataInfo;
      StringBuilder withDataInfo = withDataInfoLabel.append(dataInfo);
      String bodyLabel = fieldLabel10;
      StringBuilder withBodyLabel = withDataInfo.append(bodyLabel);
      // Arrays.toString prints the byte values, e.g. [1, 2] for a two-byte body, rather than the
      // array identity.
      String bodyText = Arrays.toString(this.body);
      StringBuilder withBody = withBodyLabel.append(bodyText);
      String ownerLabel = fieldLabel05;
      StringBuilder withOwnerLabel = withBody.append(ownerLabel);
      CacheOptions owner = this.owner;
      StringBuilder withOwner = withOwnerLabel.append(owner);
      String headersLabel = fieldLabel12;
      StringBuilder withHeadersLabel = withOwner.append(headersLabel);
      Map headers = this.headers;
      return withHeadersLabel.append(headers).append("").toString();
   }

   /**
    * Uses a multiplier of 59 with 79 for true, 97 for false and 43 for null. With all five flags
    * true the first steps give 79 + 59 = 138, then 59 * 138 + 79 = 8221, and so on; int overflow
    * simply wraps.
    */
   @Override
   public final int hashCode() {
      int primaryHash;
      if(this.primary) {
         primaryHash = 79;
      } else {
         primaryHash = 97;
      }

      int afterPrimary = primaryHash + 59;
      int secondaryHash;
      if(this.secondary) {
         secondaryHash = 79;
      } else {
         secondaryHash = 97;
      }

      int afterSecondary = 59 * afterPrimary + secondaryHash;
      int tertiaryHash;
      if(this.tertiary) {
         tertiaryHash = 79;
      } else {
         tertiaryHash = 97;
      }

      int afterTertiary = 59 * afterSecondary + tertiaryHash;
      int checkedHash;
      if(this.checked) {
         checkedHash = 79;
      } else {
         checkedHash = 97;
      }

      int afterChecked = 59 * afterTertiary + checkedHash;
      int validHash;
      if(this.valid) {
         validHash = 79;
      } else {
         validHash = 97;
      }

      int afterValid = 59 * afterChecked + validHash;
      String url = this.url;
      int nullHash = 43;
      int urlHash;
      if(url == null) {
         urlHash = nullHash;
      } else {
         urlHash = url.hashCode();
      }

      int afterUrl = 59 * afterValid + urlHash;
      CacheKey source = this.source;
      int sourceHash;
      if(source == null) {
         sourceHash = nullHash;
      } else {
         sourceHash = source.hashCode();
      }

      int afterSource = 59 * afterUrl + sourceHash;
      String tag = this.tag;
      int tagHash;
      if(tag == null) {
         tagHash = nullHash;
      } else {
         tagHash = tag.hashCode();
      }

      int afterTag = 59 * afterSource + tagHash;
      CacheValue dataInfo = this.dataInfo;
      int dataInfoHash;
      if(dataInfo == null) {
         dataInfoHash = nullHash;
      } else {
         dataInfoHash = dataInfo.hashCode();
      }

      // Folds in the dataInfo hash and then the content hash of body in one expression;
      // Arrays.hashCode gives 0 for a null body.
      int afterBody = 59 * (59 * afterTag + dataInfoHash) + Arrays.hashCode(this.body);
      CacheOptions owner = this.owner;
      int ownerHash;
      if(owner == null) {
         ownerHash = nullHash;
      } else {
         ownerHash = owner.hashCode();
      }

      // The outer multiply readies the running hash for the headers term added at the return.
      int afterOwner = 59 * (59 * afterBody + ownerHash);
      Map headers = this.headers;
      // Starts at the null marker 43, but the constructor never stores null headers, so
      // headers.hashCode() is what gets used.
      int headersHash = nullHash;
      if(headers == null) {
         // never entered while guard keeps its initial value
         if((guard ^ 0xd6a) != 0) {
            while(true) {
               int current = guard;
               if(current + 286 != 25) {
                  continue;
               }

               guard = current * 105 ^ 0x524;
            }
         }
      } else {
         headersHash = headers.hashCode();
      }

      return afterOwner + headersHash;
   }

   /**
    * Each Boolean flag accepts null as "not given": primary and secondary then become true and
    * tertiary false. For example, passing (null, false, null) yields primary true, secondary false
    * and tertiary false.
    */
   public ResponseEnvelope(Boolean primaryFlag, Boolean secondaryFlag, Boolean tertiaryFlag, String tag, CacheKey source, CacheValue dataInfo, byte[] body, String url, CacheOptions owner, Map headers, boolean checked, boolean valid) {
      boolean primaryValue;
      if(primaryFlag != null) {
         primaryValue = primaryFlag.booleanValue();
      } else {
         primaryValue = true;
      }

      this.primary = primaryValue;
      boolean secondaryValue;
      if(secondaryFlag != null) {
         secondaryValue = secondaryFlag.booleanValue();
      } else {
         secondaryValue = true;
      }

      this.secondary = secondaryValue;
      boolean tertiaryValue;
      if(tertiaryFlag != null) {
         tertiaryValue = tertiaryFlag.booleanValue();
      } else {
         tertiaryValue = false;
      }

      this.tertiary = tertiaryValue;
      this.tag = tag;
      this.source = source;
      this.dataInfo = dataInfo;
      this.body = body;
      this.url = url;
      this.owner = owner;
      this.checked = checked;
      this.valid = valid;
      // Replacing null with an empty map lets callers of getHeaders use the result without a null
      // check.
      Map resolvedHeaders;
      if(headers != null) {
         resolvedHeaders = headers;
      } else {
         resolvedHeaders = Collections.emptyMap();
      }

      this.headers = resolvedHeaders;
   }

   /**
    * Decodes the twelve toString labels into the static fields. With repeat true it first runs
    * itself once with false, so every label is decoded twice.
    */
   public static void initLabels(boolean repeat) {
      if(repeat) {
         initLabels(false);
      }

      String encoded = "";
      String label12 = StringDecoder.decode(encoded);
      fieldLabel12 = label12;
      String label06 = StringDecoder.decode(encoded);
      fieldLabel06 = label06;
      String label10 = StringDecoder.decode(encoded);
      fieldLabel10 = label10;
      String label04 = StringDecoder.decode(encoded);
      fieldLabel04 = label04;
      String label09 = StringDecoder.decode(encoded);
      fieldLabel09 = label09;
      String label01 = StringDecoder.decode(encoded);
      fieldLabel01 = label01;
      String label03 = StringDecoder.decode(encoded);
      fieldLabel03 = label03;
      String label11 = StringDecoder.decode(encoded);
      fieldLabel11 = label11;
      String label08 = StringDecoder.decode(encoded);
      fieldLabel08 = label08;
      String label02 = StringDecoder.decode(encoded);
      fieldLabel02 = label02;
      String label07 = StringDecoder.decode(encoded);
      fieldLabel07 = label07;
      String label05 = StringDecoder.decode(encoded);
      fieldLabel05 = label05;
   }

   static {
      // guard is set before initLabels runs, so the value is in place before any instance can be
      // hashed.
      guard = 3434;
      initLabels(false);
   }

   /**
    * Returns dataInfo only when request is null and includeData is true; flag is not read. For
    * example, (null, false, true) gives dataInfo, while any non-null request or includeData false
    * gives null.
    */
   @Override
   public final CacheValue selectCertificate(RequestSpec request, boolean flag, boolean includeData) {
      CacheValue result;
      if(request == null && includeData) {
         result = this.dataInfo;
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final String getName() {
      return this.tag;
   }

   @Override
   public final boolean isTrusted() {
      return this.valid;
   }

   @Override
   public final String getIdentity() {
      return this.url;
   }

   @Override
   public final boolean isSendEnabled() {
      return this.primary;
   }

   @Override
   public final boolean isReceiveEnabled() {
      return this.secondary;
   }

   @Override
   public final boolean isReplayable() {
      return this.tertiary;
   }

   /**
    * Always false for this type.
    */
   @Override
   public final boolean hashCodeFlagSticky() {
      return false;
   }

   @Override
   public final boolean isEncrypted() {
      return this.checked;
   }

   @Override
   public final Map getHeaders() {
      return this.headers;
   }

   /**
    * Does nothing; neither the writer nor the flag is used.
    */
   @Override
   public final void removeDuplicates(ResponseWriter writer, boolean flag) {}

   @Override
   public final CacheKey getKeyExchange() {
      return this.source;
   }

   /**
    * Does nothing; the reader and the stream are not read.
    */
   @Override
   public final void forwardStream(ResponseReader reader, InputStream stream) {}

   /**
    * Always null, because this envelope carries no extras.
    */
   @Override
   public final ResponseSpec getExtras() {
      return null;
   }
}
