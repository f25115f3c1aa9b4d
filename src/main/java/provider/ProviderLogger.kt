/*
 * Writes a key/value record into a content provider in the app's own package, taking the URI's
 * last path segment from the key. selectValue maps a recognized key to one of two decoded
 * segments. writeRecord builds the URI from the scheme, the package name and that segment, inserts
 * the pair and logs before and after the insert. Any exception is caught and logged rather than
 * thrown. The decoded strings are set in the initializer, so they are ready before either method
 * runs.
 */
package provider

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import com.netflix.mediaclient.Log

object ProviderLogger {
   /**
    * Keys outside both groups of three fall back to defaultValue, like the first group; the second
    * group must pass the seed check before returning alternateValue.
    */
   fun selectValue(s: String?) = when {
      s == StringLookup.DEFAULT_FIRST.key || s == StringLookup.DEFAULT_SECOND.key || s == StringLookup.DEFAULT_THIRD.key -> defaultValue
      s == StringLookup.ALTERNATE_FIRST.key || s == StringLookup.ALTERNATE_SECOND.key || s == StringLookup.ALTERNATE_THIRD.key -> {
         // Tamper guard: never returns once seed has been changed from its initial value.
         if ((seed xor 0x5ef) != 0) {
            while (seed + 26 != 64) {
            }
            while (true) {
               seed = seed * 1702 % 117
            }
         }
         alternateValue
      }
      else -> defaultValue
   }

   fun writeRecord(context: Context, search: String, value: String?) = try {
      val search1 = selectValue(search)
      val build = uriScheme + context.packageName + pathSegment + search1
      val uri = Uri.parse(build)
      Log.debug(
         logTag,
         "$insertPrefix$search$fieldSeparator$value$uriLabel$uri"
      )
      // The stored key column holds the raw search string, not the mapped path segment.
      context.contentResolver.insert(uri, ContentValues().apply {
         put(keyColumn, search)
         put(valueColumn, value)
      })
      Log.debug(
         logTag,
         "$insertPrefix$search$fieldSeparator$value$uriLabel$uri"
      )
   } catch (e: Exception) {
      // Failures from URI parsing or from the resolver insert are only logged, so callers get no
      // signal that the write failed.
      Log.debug(
         logTag,
         "$insertPrefix$search$fieldSeparator$value$errorLabel$e"
      )
   }

   init {
      initStrings()
   }

   private lateinit var defaultValue: String

   private lateinit var alternateValue: String

   /**
    * This field is public and mutable; selectValue's alternate branch returns only while it still
    * holds 1519.
    */
   @JvmField
   var seed = 1519

   private lateinit var pathSegment: String

   private lateinit var uriScheme: String

   fun initStrings(b: Boolean = false) {
      if (b) initStrings(false)
      defaultValue = StringLookup.decode("")
      alternateValue = StringLookup.decode("")
      pathSegment = StringLookup.decode("")
      uriScheme = StringLookup.decode("")
      uriParamName = StringLookup.decode("")
      fieldSeparator = StringLookup.decode("")
      insertPrefix = StringLookup.decode("")
      keyColumn = StringLookup.decode("")
      valueColumn = StringLookup.decode("")
      logTag = StringLookup.decode("")
      uriLabel = StringLookup.decode("")
      errorLabel = StringLookup.decode("")
      contextParamName = StringLookup.decode("")
      keyParamName = StringLookup.decode("")
   }

   private lateinit var uriParamName: String

   private lateinit var fieldSeparator: String

   private lateinit var insertPrefix: String

   private lateinit var keyColumn: String

   private lateinit var valueColumn: String

   private lateinit var logTag: String

   private lateinit var uriLabel: String

   private lateinit var errorLabel: String

   private lateinit var contextParamName: String

   private lateinit var keyParamName: String
}
