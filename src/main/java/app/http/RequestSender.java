/*
 * Sends an MslObject as an encrypted, renewable MSL message, either to a computed default URL or
 * to a caller-given path. It waits for the reply through ResponseExecutor.execute and parses the
 * body as an MslObject. copyHeaders then stores each entry of a nested key list into the session's
 * RsaKeyRegistry. A failure in either send path is recorded in errorHolder together with the
 * current network connectivity and rethrown unchanged. Before any send, getContext checks
 * errorHolder, so once a failure is recorded, later sends stop with a NullPointerException.
 */
package app.http;

import com.netflix.msl.io.MslEncoderException;

import agent.NetflixAgent;
import app.cache2.RsaKeyRegistry;
import app.drm.session.MslAppDependencies;
import app.errors.BaseErrorCode;
import app.json.MslObject;
import app.json.MslTokenizer;
import app.msl.core.ErrorHolder;
import app.msl.core.ErrorInfo;
import app.msl.core.MslSessionBase;
import app.msl.core.PendingRequest;
import msl.encoding.HeaderBuilder;
import msl.encoding.MessageConfig;
import app.net.NetworkRequest;
import app.platform.agents.AgentBase;
import app.session2.SessionInfo;
import com.netflix.mediaclient.util.ConnectionUtils;
import com.netflix.msl.MslException;
import com.netflix.msl.MslInternalException;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

/**
 * Sends MSL requests over HTTP and reads their responses.
 */
public final class RequestSender extends ResponseExecutor {

   static {
      initStrings46(false);
   }

   public static void initStrings46(boolean condition) {
      if (condition) initStrings46(false);
      RequestSender.missingKeyFormat = StringDecoder.decodeString("");
      RequestSender.errorKey = StringDecoder.decodeString("");
      RequestSender.alternateUrlPart = StringDecoder.decodeString("");
      RequestSender.missingBodyListMessage = StringDecoder.decodeString("");
      RequestSender.queryPrefix = StringDecoder.decodeString("");
      RequestSender.queryParamPrefix = StringDecoder.decodeString("");
      RequestSender.malformedUrlMessage = StringDecoder.decodeString("");
      RequestSender.urlPrefix = StringDecoder.decodeString("");
      RequestSender.headerDataKey = StringDecoder.decodeString("");
      RequestSender.defaultPath = StringDecoder.decodeString("");
      RequestSender.bodyListKey = StringDecoder.decodeString("");
      RequestSender.baseUrl = StringDecoder.decodeString("");
      RequestSender.urlSeparator = StringDecoder.decodeString("");
      RequestSender.unexpectedKeyFormat = StringDecoder.decodeString("");
   }

   static String alternateUrlPart;
   static String malformedUrlMessage;
   static String missingBodyListMessage;
   static String errorKey;
   static String urlSeparator;
   static String defaultPath;
   static String queryPrefix;
   static String unexpectedKeyFormat;
   static String headerDataKey;
   static String baseUrl;
   static String missingKeyFormat;
   static String queryParamPrefix;
   static String bodyListKey;
   static String urlPrefix;
   /**
    * Shared by both send paths. It is written on failure and read by getContext before every send,
    * and nothing in this class sets it back to null.
    */
   public final ErrorHolder errorHolder;
   /**
    * Send MSL request using default url locator (ESN-based).
    */
   public final MslObject sendRequest(final MslObject request, final List rsaKeys) throws MslException {
      // The URL is built only when the request handler has none, then cached in rc.url, so later
      // calls reuse it unchanged. Type ordinals 0 and 1, and any other value through default, add
      // defaultPath; 2 and 3 add alternateUrlPart. The ESN and client ID follow as query values.
      // For ordinal 2 the URL is baseUrl, alternateUrlPart, queryPrefix, the ESN, queryParamPrefix
      // and the client ID.
      try {
         final String esn = ((MslAppDependencies) session.deviceStore).getDeviceEsn();
         // Get or build URL
         NetworkRequest rc = ((NetflixAgent) session.stateMachine.handleStore.agent).requestHandler;
         URL url = rc.url;
         if (url == null) {
            StringBuilder builder = new StringBuilder(baseUrl);
            switch(NetworkRequest.resolveType(rc.type).ordinal()) {
               default:
               case 0:
               case 1:
                  builder.append(defaultPath);
                  break;
               case 2:
               case 3:
                  builder.append(alternateUrlPart);
                  break;
            }
            builder.append(queryPrefix).append(esn);
            builder.append(queryParamPrefix).append(rc.identity.getClientId());
            try {
               url = rc.url = new URL(builder.toString());
            } catch(MalformedURLException ex) {
               // A malformed URL becomes an IllegalStateException, which the outer catch also
               // records in errorHolder before rethrowing it.
               throw new IllegalStateException(malformedUrlMessage, ex);
            }
         }
         // Throws NullPointerException when an earlier failure is recorded, so no send happens.
         // That exception reaches the outer catch and replaces errorHolder.error.
         getContext().getClass();
         Objects.toString(url);
         try {
            // Send request synchronously
            return sendToUrl(url, request, rsaKeys);
         } catch(Throwable t) {
            ((MslAppDependencies) session.deviceStore).sessionHolder.getClass();
            throw t;
         }
      } catch(Throwable outerT) {
         AgentBase agent = (AgentBase) session.stateMachine.handleStore.agent;
         boolean networkConnected = ConnectionUtils.isConnected(agent.context.getNetworkInfo());
         // ErrorInfo pairs the cause with whether the network was connected at the moment of
         // failure.
         errorHolder.error = new ErrorInfo(outerT, networkConnected);
         ((MslAppDependencies) session.deviceStore).sessionHolder.getSession();
         Objects.toString(((MslAppDependencies) session.deviceStore).sessionHolder.getSession().session.lookup);
         throw outerT;
      }
   }

   /**
    * Send MSL request to a specific path.
    */
   public final MslObject sendRequestToPath(final String path, final MslObject request, final List rsaKeys) throws MslException {
      try {
         // Unlike sendRequest, the URL is rebuilt on every call from the path, the separator and
         // the device ESN, with no caching and no client ID.
         StringBuilder builder = new StringBuilder();
         builder.append(path);
         builder.append(urlSeparator).append(((MslAppDependencies) session.deviceStore).getDeviceEsn());
         URL url;
         try {
            url = new URL(builder.toString());
         } catch(MalformedURLException ex) {
            throw new IllegalStateException(malformedUrlMessage, ex);
         }
         getContext().getClass();
         Objects.toString(url);
         return sendToUrl(url, request, rsaKeys);
      } catch(Throwable outerT) {
         ((MslAppDependencies) session.deviceStore).sessionHolder.getSession();
         Objects.toString(((MslAppDependencies) session.deviceStore).sessionHolder.getSession().session.lookup);
         boolean networkConnected = ConnectionUtils.isConnected(((AgentBase) session.stateMachine.handleStore.agent).context.getNetworkInfo());
         // Records failures the same way sendRequest does, including those from URL building and
         // from getContext.
         errorHolder.error = new ErrorInfo(outerT, networkConnected);
         throw outerT;
      }
   }

   /**
    * pending is closed in the finally block only if executeRequest returned it; a failure inside
    * executeRequest leaves it null. An MslEncoderException in the try block is wrapped in
    * MslInternalException with urlPrefix and the URL. An MslException from execute or copyHeaders
    * passes through unchanged.
    */
   public final MslObject sendToUrl(final URL url, final MslObject request, final List rsaKeys) throws MslException {
      Objects.toString(request);
      Objects.toString(url);
      PendingRequest pending = null;
      MslObject result;
      try {
         pending = executeRequest(url, request.toString().getBytes(StandardCharsets.UTF_8), rsaKeys);
         RawResponse raw = execute(pending);
         String responseStr = new String(raw.body, StandardCharsets.UTF_8);
         result = new MslObject(new MslTokenizer(new StringReader(responseStr)));
         // Keys are copied only after the body has parsed, so an unparseable body stores nothing.
         copyHeaders(result, session.userIdStore);
      } catch(MslEncoderException e) {
         throw new MslInternalException(urlPrefix + url, e);
      } finally {
         if (pending != null) pending.close();
      }
      return result;
   }

   /**
    * Execute MSL request asynchronously.
    */
   public final PendingRequest executeRequest(final URL url, final byte[] payload, final List rsaKeys) {
      // Configures a renewable, encrypted message carrying the payload, the session's entity-auth
      // request config and the token store as header handler, with 60000 given to setCount.
      // execute waits on the future returned by mslControl.request.
      HeaderBuilder builder = new HeaderBuilder().setRenewable(true).setSession(session).setPayload(payload).setEntityAuth(session.requestConfig).setVerified(true).setRetired(false).setHeaderHandler(session.tokenStore);
      session.deviceStore.getClass();
      HeaderBuilder encryptedBuilder = builder.setEncrypted(true);
      session.deviceStore.getClass();
      MessageConfig config = encryptedBuilder.setCount(60000).build();
      PendingRequest pending = new PendingRequest();
      pending.request = new HttpRequest2(session.stateMachine, session.tokenStore, url, null, null, rsaKeys);
      pending.future = session.mslControl.request(session.mslContext, config, pending.request);
      return pending;
   }

   /**
    * Does nothing when storage is null or the top-level response holds the error key. Otherwise
    * the response must hold a header-data object that has no error key and does have a body-list
    * object; if not, MslException with MALFORMED_RESPONSE is thrown. Each body-list entry is
    * stored as a string under its own key, locking storage for one entry at a time. For example,
    * {"k1":"v1","k2":"v2"} makes two storeKey calls, each with true.
    */
   public static void copyHeaders(final MslObject response, final RsaKeyRegistry storage) throws MslException {
      if (storage == null) return;
      if (response.map.containsKey(RequestSender.errorKey)) return;
      if (!response.map.containsKey(RequestSender.headerDataKey)) throw new MslException(BaseErrorCode.MALFORMED_RESPONSE, String.format(missingKeyFormat, response));
      final MslObject headerData = response.getMslObject(RequestSender.headerDataKey);
      if (headerData.map.containsKey(RequestSender.errorKey)) throw new MslException(BaseErrorCode.MALFORMED_RESPONSE, String.format(unexpectedKeyFormat, headerData.getString(errorKey)));
      if (!headerData.map.containsKey(RequestSender.bodyListKey)) throw new MslException(BaseErrorCode.MALFORMED_RESPONSE, String.format(missingBodyListMessage, response));
      final MslObject bodyList = headerData.getMslObject(RequestSender.bodyListKey);
      for (String key : bodyList.map.keySet()) {
         final String value = bodyList.getString(key);
         synchronized (storage) {
            storage.storeKey(key, value, true);
         }
      }
   }

   /**
    * Returns the session held by the device store's session holder. A recorded error makes it
    * throw NullPointerException instead, which stops both send paths before any URL is used.
    */
   public final SessionInfo getContext() {
      if (errorHolder.error != null) {
         ((MslAppDependencies) session.deviceStore).sessionHolder.getSession();
         throw new NullPointerException();
      } else {
         Objects.toString(((MslAppDependencies) session.deviceStore).sessionHolder.getSession().session.lookup);
         return ((MslAppDependencies) session.deviceStore).sessionHolder.getSession().session;
      }
   }

   public RequestSender(final MslSessionBase session) {
      super(session);
      ((MslAppDependencies) session.getEntityStore()).getDeviceEsn().getClass();
      errorHolder = new ErrorHolder();
   }

}
