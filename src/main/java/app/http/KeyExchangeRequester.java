/*
 * Builds a two-element MSL array, an empty header object followed by a header body of fixed
 * key/value pairs. It sends the array as a UTF-8 MSL message to a URL derived from the device
 * store's endpoint, then parses the reply. Waiting on the MSL future and collecting the body is
 * inherited from ResponseExecutor.execute, and reading the reply text is done by
 * ResponseParser.parse. If parse throws JSONException, the raw bytes are wrapped with status 200
 * instead.
 */
package app.http;

import agent.NetflixAgent;
import app.json.MslArray;
import app.json.MslObject;
import app.msl.context.MslContext;
import app.msl.core.MslResponse;
import app.msl.core.MslSessionBase;
import app.msl.core.PendingRequest;
import app.msl.keyx.KeyRequestData;
import msl.encoding.MessageConfig;
import app.util.Utils;
import com.netflix.android.org.json.JSONException;
import com.netflix.msl.MslException;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Sends MSL key exchange requests.
 */
public final class KeyExchangeRequester extends ResponseParser {

   static {
      KeyExchangeRequester.initStrings47(false);
   }

   /**
    * Fills the key and value names used in the request body and the default endpoint path. The
    * static block calls it once with false.
    */
   public static void initStrings47(boolean condition) {
      if (condition) initStrings47(false);
      KeyExchangeRequester.headersKey = StringDecoder.decodeString("");
      KeyExchangeRequester.headerKey = StringDecoder.decodeString("");
      KeyExchangeRequester.nestedValueKey = StringDecoder.decodeString("");
      KeyExchangeRequester.payloadKey = StringDecoder.decodeString("");
      KeyExchangeRequester.authValue = StringDecoder.decodeString("");
      KeyExchangeRequester.extraKey = StringDecoder.decodeString("");
      KeyExchangeRequester.authKey = StringDecoder.decodeString("");
      KeyExchangeRequester.nestedKey = StringDecoder.decodeString("");
      KeyExchangeRequester.headerValue = StringDecoder.decodeString("");
      KeyExchangeRequester.endpointPath = StringDecoder.decodeString("");
   }

   static String headersKey;
   static String headerKey;
   static String nestedValueKey;
   static String payloadKey;
   static String authValue;
   static String extraKey;
   static String authKey;
   static String nestedKey;
   static String headerValue;
   static String endpointPath;
   /**
    * endpoint and keyRequestData go straight to session.buildRequest with renewable set to false.
    * An MslException from execute, raised for an MSL error reply or a failed future, leaves this
    * method after the pending request is closed.
    */
   public final void sendRequest(MslContext mslContext, String endpoint, KeyRequestData keyRequestData) throws MslException {
      final String authKey = KeyExchangeRequester.authKey;
      ((NetflixAgent) session.stateMachine.handleStore.agent).getDeviceStore().getClass();
      final String authValue = KeyExchangeRequester.authValue;
      final String headerKey = KeyExchangeRequester.headerKey;
      final String headerValue = KeyExchangeRequester.headerValue;
      final String extraInfo = null;
      final String nestedHeaderKey = nestedKey;
      final MslObject header = new MslObject();
      final MslObject headerBody = new MslObject();
      headerBody.put(headerKey, headerValue);
      final MslObject auth = new MslObject();
      headerBody.put(authKey, authValue);
      headerBody.put(auth, headersKey);
      if (!Utils.isEmpty(extraInfo)) {
         final MslObject nested = new MslObject();
         headerBody.put(nested, payloadKey);
         nested.put(extraInfo, nestedValueKey);
      }
      if (!Utils.isEmpty(nestedHeaderKey)) headerBody.put(nestedHeaderKey, extraKey);
      // The header object is element 0 and the header body is element 1; the array's text is the
      // message payload.
      MslArray request = new MslArray();
      request.list.add(header);
      request.list.add(headerBody);
      String requestStr = request.toString();
      String endpointStr = ((NetflixAgent) session.stateMachine.handleStore.agent).getDeviceStore().getEndpoint().toExternalForm();
      byte[] mslRequest = requestStr.getBytes(StandardCharsets.UTF_8);
      Boolean renewable = Boolean.FALSE;
      String defaultPath = endpointPath;
      List rsaKeys = Collections.emptyList();
      // session.buildUrl combines the fixed default path with the external string form of the
      // device store's endpoint.
      URL url = session.buildUrl(defaultPath, endpointStr);
      MessageConfig config = session.buildRequest(mslRequest, endpoint, keyRequestData, renewable, false);
      PendingRequest pending = new PendingRequest();
      // The HttpRequest2 gets null headers and body, because the payload travels inside the
      // MessageConfig. The empty list fills its extras slot.
      pending.request = new HttpRequest2(session.stateMachine, session.tokenStore, url, null, null, rsaKeys);
      pending.future = session.mslControl.request(session.mslContext, config, pending.request);
      RawResponse raw;
      // The finally block calls Utils.close on pending both after a normal return and when execute
      // throws.
      try {
         raw = execute(pending);
      } finally {
         Utils.close(pending);
      }
      String responseStr = new String(raw.body, StandardCharsets.UTF_8);
      MslResponse mslResponse;
      try {
         mslResponse = ResponseParser.parse(responseStr);
      } catch(JSONException ex) {
         mslResponse = new MslResponse(null, new HashMap<String, String>(), 200, raw.body);
      }
      new String(mslResponse.body, StandardCharsets.UTF_8);
   }

   public KeyExchangeRequester(final MslSessionBase session) {
      super(session);
   }

}
