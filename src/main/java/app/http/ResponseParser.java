/*
 * Turns MSL reply text into an MslResponse. The text must be an array: element 0 carries a data
 * string, and element 1 carries optional headers, a status string and a payload object. The
 * payload body may be an encoded string decoded by the shared codec, or a plain string, object or
 * array. parse is static and needs no session, while execute is inherited from ResponseExecutor.
 */
package app.http;

import android.text.TextUtils;

import app.json.MslArray;
import app.json.MslObject;
import app.json.MslTokenizer;
import app.msl.context.CodecHolder;
import app.msl.core.MslResponse;
import app.msl.core.MslSessionBase;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Parses MSL responses - converts raw response data to MslResponse.
 */
public class ResponseParser extends ResponseExecutor {

   static {
      initStrings45(false);
   }

   public static void initStrings45(boolean condition) {
      if (condition) initStrings45(false);
      ResponseParser.encodedBodyKey = StringDecoder.decodeString("");
      ResponseParser.headersKey = StringDecoder.decodeString("");
      ResponseParser.statusKey = StringDecoder.decodeString("");
      ResponseParser.dataKey = StringDecoder.decodeString("");
      ResponseParser.bodyKey = StringDecoder.decodeString("");
      ResponseParser.errorMessage = StringDecoder.decodeString("");
      ResponseParser.payloadKey = StringDecoder.decodeString("");
   }

   static String encodedBodyKey;
   static String headersKey;
   static String statusKey;
   static String dataKey;
   static String bodyKey;
   static String errorMessage;
   static String payloadKey;
   /**
    * Parse raw response string to MslResponse.
    */
   public static MslResponse parse(String rawResponse) {
      MslArray outerArray = new MslArray(new MslTokenizer(new StringReader(rawResponse)));
      // A missing data entry becomes the empty default passed here.
      String data = outerArray.get(0).getString(dataKey, "");
      MslObject responseObj = outerArray.get(1);
      Map headers = new HashMap();
      // Header values are stored through toString, so nested values keep only their text form.
      if (responseObj.map.containsKey(headersKey))
         for (Map.Entry entry : (Set<Map.Entry>) (Set) responseObj.getMslObject(headersKey).map.entrySet())
            headers.put(entry.getKey(), entry.getValue().toString());
      String statusStr = responseObj.getString(statusKey, "");
      // An absent or empty status gives 520, and a non-numeric one throws NumberFormatException.
      // For example, "404" gives 404.
      int status = !TextUtils.isEmpty(statusStr) ? Integer.parseInt(statusStr) : 520;
      MslObject payload = responseObj.getMslObject(payloadKey);
      byte[] body = null;
      // The encoded key is checked first and so wins when both keys are present. With neither key,
      // body stays null.
      if (payload.map.containsKey(encodedBodyKey)) {
         String bodyStr = payload.getString(encodedBodyKey);
         body = CodecHolder.instance.decode(bodyStr);
      } else if (payload.map.containsKey(bodyKey)) {
         Object bodyObj = payload.get(bodyKey);
         // Objects and arrays are serialized with an indent of 2 and stored as UTF-8. Any other
         // type, such as a number, throws IllegalStateException.
         if (bodyObj instanceof String)
            body = ((String)bodyObj).getBytes(StandardCharsets.UTF_8);
         else if (bodyObj instanceof MslObject)
            body = ((MslObject)bodyObj).toString(2).getBytes(StandardCharsets.UTF_8);
         else if (bodyObj instanceof MslArray) {
            MslArray bodyArray = (MslArray) bodyObj;
            StringWriter writer = new StringWriter();
            String bodyText;
            synchronized (writer.getBuffer()) {
               bodyText = bodyArray.write(writer, 2, 0).toString();
            }
            body = bodyText.getBytes(StandardCharsets.UTF_8);
         }
         else
            throw new IllegalStateException(errorMessage);
      }
      outerArray.toString();
      return new MslResponse(data, headers, status, body);
   }

   public ResponseParser(final MslSessionBase session) {
      super(session);
   }
}
