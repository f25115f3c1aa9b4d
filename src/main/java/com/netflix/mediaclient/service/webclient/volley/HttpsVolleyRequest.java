/*
 * Base for HTTPS requests on the Volley fork: subclasses supply parseBody and the onResult,
 * onRequestError and onServiceError callbacks, while this class handles headers, cookies and
 * errors. f assembles outgoing headers in one shared map. a(NetworkResponse) saves response
 * cookies, checks an error header and hands the decoded body to parseBody. The other a overloads
 * send success to onResult and failure, after logging an ErrorOccurred event, to onRequestError.
 * Header names and log texts are static strings set by initStrings through
 * StatusCodeError.decodeString.
 */
package com.netflix.mediaclient.service.webclient.volley;

import android.content.Context;
import android.os.SystemClock;

import com.netflix.android.volley.NetworkResponse;
import com.netflix.android.volley.Request;
import com.netflix.android.volley.Response;
import com.netflix.android.volley.RetryPolicy;
import com.netflix.android.volley.VolleyError;
import com.netflix.android.volley.toolbox.HttpHeaderParser;
import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.mediaclient.util.HeaderUtils;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.VolleyErrorMapper;

import app.clientlog.LoggingAgent;
import config.LanguageConfig;
import app.cookies.CookieHelper;
import app.network.MessageStatus;
import status.ServiceError;
import app.activity.ElapsedClock;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class HttpsVolleyRequest<T> extends Request<T> implements NetflixDataRequest {
   public LoggingAgent loggingAgent;
   public final Context context;
   public UserAgent userAgent;
   public DeviceAuthAgent deviceAuthAgent;
   public String tag;
   public int tagHash;
   /**
    * One map per request, reused by every call to f; entries from an earlier call stay unless
    * overwritten, so a device-id header remains even if a later lookup finds no id.
    */
   public final HashMap headers = new HashMap<>(1);
   static String cookieSeparator;
   static String deviceIdKey;
   static String emptyResponse;
   static String responseLogMessage;
   static String errorHeaderValue;
   static String cookiePrefixB;
   static String deviceIdHeaderKey;
   static String parseErrorMessage;
   static String headersLogPrefix;
   static String cookieNameA;
   static String timestampHeaderKey;
   static String responseCookieHeaderKey;
   static String errorLogMessage;
   static String errorLogPrefix;
   static String cookiePrefixA;
   static String cookieHeaderKey;
   static String cookieNameB;
   static String logTag;
   static String retryCountHeaderKey;
   static String errorBodyPrefix;
   static String errorHeaderKey;

   @Override
   public Priority k() {
      return Priority.c;
   }

   public HttpsVolleyRequest(Context context) {
      super(1);
      this.t();
      this.context = context;
      ElapsedClock.instance.mark();
   }

   @Override
   public final void a(String newTag) {
      // The stored tag is whatever Request.a builds from the old and new values, but tagHash
      // hashes the new tag alone; o and p return these two fields.
      this.tag = Request.a(this.tag, newTag);
      this.tagHash = newTag.hashCode();
   }

   @Override
   public Map f() {
      // Each cookie found is appended as prefix, value, then separator, so the header ends with a
      // separator when at least one cookie is present and is empty when neither is.
      StringBuilder cookies = new StringBuilder();
      String cookieString = CookieHelper.getCookieString();
      String cookieA = CookieHelper.parseCookieValue(cookieNameA, cookieString);
      if(!StringUtils.isBlank(cookieA)) {
         cookies.append(cookiePrefixA).append(cookieA);
         cookies.append(cookieSeparator);
      }

      String cookieStringB = CookieHelper.getCookieString();
      String cookieB = CookieHelper.parseCookieValue(cookieNameB, cookieStringB);
      if(!StringUtils.isBlank(cookieB)) {
         cookies.append(cookiePrefixB).append(cookieB);
         cookies.append(cookieSeparator);
      }

      // The cookie header is put even when empty, so the key is always present.
      String cookieHeader = cookies.toString();
      this.headers.put(cookieHeaderKey, cookieHeader);
      // l is the retry policy inherited from Request; the header carries one more than its b()
      // value, so b() returning 0 sends "1". Without a policy the header is still set, with an
      // empty value.
      RetryPolicy retryPolicy = this.l;
      if(retryPolicy != null) {
         HashMap retryHeaders = this.headers;
         String retryCount = Integer.toString(retryPolicy.b() + 1);
         retryHeaders.put(retryCountHeaderKey, retryCount);
      } else {
         this.headers.put(retryCountHeaderKey, "");
      }

      HeaderUtils.addCommonHeaders(this.context, this.headers);
      UserAgent currentUserAgent = this.userAgent;
      String appLanguage = null;
      if(currentUserAgent != null) {
         appLanguage = currentUserAgent.getCurrentAppLanguage();
      }

      // The app language is passed only when a user agent has been set; otherwise
      // addLanguageHeader receives null.
      HeaderUtils.addLanguageHeader(this.context, this.headers, LanguageConfig.current, appLanguage);
      HashMap deviceHeaders = this.headers;
      DeviceAuthAgent authAgent = this.deviceAuthAgent;
      String deviceId;
      // The id comes from the device-auth agent only when the agent, its state and the state's
      // credentials are all non-null; otherwise the preference under deviceIdKey is used, or null
      // when absent.
      if(authAgent != null && authAgent.getDeviceState() != null && this.deviceAuthAgent.getDeviceState().credentials != null) {
         deviceId = this.deviceAuthAgent.getDeviceState().deviceId;
      } else {
         deviceId = PrefsStore.getString2(this.context, deviceIdKey, null);
      }

      // A blank id adds no header.
      if(!StringUtils.isBlank(deviceId)) {
         StringBuilder deviceIdBuilder = (new StringBuilder()).append("");
         String deviceIdHeader = deviceIdBuilder.append(deviceId).toString();
         deviceHeaders.put(deviceIdHeaderKey, deviceIdHeader);
      }

      HashMap timestampHeaders = this.headers;
      // Wall-clock milliseconds at the moment the headers are built, so each call sends a fresh
      // value.
      String timestamp = Long.toString(System.currentTimeMillis());
      timestampHeaders.put(timestampHeaderKey, timestamp);
      if(Log.enabled) {
         // only header names are logged, the values carry cookies and the device id
         StringBuilder message = (new StringBuilder(headersLogPrefix)).append(this.headers.keySet());
         String messageText = message.toString();
         Log.verbose(logTag, messageText);
      }

      return this.headers;
   }

   /**
    * Logs the error and, when a response exists, its body decoded with the platform default
    * charset. The error is then mapped to a MessageStatus and reported as a network ErrorOccurred
    * event carrying the status code's numeric value and enum name plus the current game play
    * session id, before onRequestError receives the status.
    */
   @Override
   public final void a(VolleyError error) {
      Object[] args = new Object[]{error.getMessage()};
      Log.warnFormat(logTag, errorLogMessage, args);
      SystemClock.elapsedRealtime();
      NetworkResponse response = error.a;
      if(response != null) {
         byte[] body = response.b;
         String bodyText = new String(body);
         Log.debug(logTag, errorBodyPrefix.concat(bodyText));
      }

      MessageStatus status = VolleyErrorMapper.mapVolleyError(error);
      Logger logger = Logger.INSTANCE;
      Object errorOccurredCompanion = ErrorOccurred.class;
      ErrorType errorType = ErrorType.network;
      Object errorDetailsCompanion = ErrorDetails.class;
      String code = String.valueOf(status.code.value);
      String codeName = status.code.name();
      String details;
      // With a cause, details hold its full stack trace; without one they fall back to the error's
      // message, which may be null.
      if(error.getCause() != null) {
         StringWriter stackTrace = new StringWriter();
         PrintWriter printWriter = new PrintWriter(stackTrace);
         error.getCause().printStackTrace(printWriter);
         details = stackTrace.toString();
      } else {
         details = error.getMessage();
      }

      ErrorDetails errorDetails = new ErrorDetails(code, codeName, null, details, null);
      String gamePlaySessionId = NetflixPlatformProvider.INSTANCE.getGamePlaySessionId();
      logger.logEvent(new ErrorOccurred(null, errorType, errorDetails, gamePlaySessionId));
      this.onRequestError(status);
   }

   /**
    * Passes the delivered result straight to onResult.
    */
   @Override
   public final void a(Object result) {
      SystemClock.elapsedRealtime();
      this.onResult(result);
   }

   /**
    * Persists response cookies, rejects responses whose error header matches errorHeaderValue,
    * then decodes the body and runs parseBody. Success returns the fixed emptyResponse string,
    * since parseBody returns nothing; failures come back as error Responses rather than thrown
    * exceptions.
    */
   @Override
   public final Response a(NetworkResponse response) {
      Object[] args = new Object[]{response.a};
      Log.debugFormat(logTag, responseLogMessage, args);
      String setCookieHeader = response.c.get(responseCookieHeaderKey);
      String cookieA = CookieHelper.parseCookieValue(cookieNameA, setCookieHeader);
      String cookieB = CookieHelper.parseCookieValue(cookieNameB, setCookieHeader);
      // Cookie A is saved with saveCookie and cookie B with saveSessionCookie, each only when
      // non-blank.
      if(!StringUtils.isBlank(cookieA)) {
         CookieHelper.saveCookie(cookieA);
      }

      if(!StringUtils.isBlank(cookieB)) {
         CookieHelper.saveSessionCookie(cookieB);
      }

      Map responseHeaders = response.c;
      if(responseHeaders != null) {
         String errorHeader = (String)responseHeaders.get(errorHeaderKey);
         if(!StringUtils.isBlank(errorHeader)) {
            if(Log.enabled) {
               StringBuilder message = (new StringBuilder(errorLogPrefix)).append(errorHeader);
               String messageText = message.toString();
               Log.warn(logTag, messageText);
            }

            // The match ignores case; any other non-blank value is only logged and processing
            // continues.
            if(errorHeaderValue.equalsIgnoreCase(errorHeader)) {
               Log.error(logTag, parseErrorMessage);
               ParseException parseError = new ParseException(parseErrorMessage);
               return new Response(parseError);
            }
         }
      }

      String body;
      try {
         // The charset comes from HttpHeaderParser.a over the headers; if that name is unsupported
         // the bytes are decoded with the platform default.
         body = new String(response.b, HttpHeaderParser.a(response.c));
      } catch (UnsupportedEncodingException e) {
         body = new String(response.b);
      }

      try {
         this.parseBody(body);
      } catch (Exception e) {
         // A VolleyError thrown by parseBody is returned as is, keeping its subtype such as
         // StatusCodeError; any other exception is wrapped in a new VolleyError with it as cause.
         if(e instanceof VolleyError) {
            VolleyError volleyError = (VolleyError)e;
            return new Response(volleyError);
         } else {
            VolleyError volleyError = new VolleyError(e);
            return new Response(volleyError);
         }
      }

      return new Response(emptyResponse, null);
   }

   /**
    * Called from a(VolleyError) after the event has been logged.
    */
   public abstract void onRequestError(MessageStatus status);

   public abstract void onServiceError(ServiceError error);

   public abstract void onResult(Object result);

   /**
    * Receives the decoded body; anything it throws becomes an error Response.
    */
   public abstract void parseBody(String body);

   @Override
   public final int o() {
      return this.tagHash;
   }

   @Override
   public final String p() {
      return this.tag;
   }

   /**
    * Passing true assigns every string twice through the nested call; the static initializer
    * passes false, so the fields are set before any instance exists.
    */
   public static void initStrings(boolean repeat) {
      if(repeat) {
         initStrings(false);
      }

      logTag = StatusCodeError.decodeString("");
      responseCookieHeaderKey = StatusCodeError.decodeString("");
      headersLogPrefix = StatusCodeError.decodeString("");
      cookieNameA = StatusCodeError.decodeString("");
      cookieSeparator = StatusCodeError.decodeString("");
      errorLogPrefix = StatusCodeError.decodeString("");
      responseLogMessage = StatusCodeError.decodeString("");
      errorHeaderKey = StatusCodeError.decodeString("");
      timestampHeaderKey = StatusCodeError.decodeString("");
      errorHeaderValue = StatusCodeError.decodeString("");
      errorBodyPrefix = StatusCodeError.decodeString("");
      cookieNameB = StatusCodeError.decodeString("");
      emptyResponse = StatusCodeError.decodeString("");
      cookiePrefixB = StatusCodeError.decodeString("");
      retryCountHeaderKey = StatusCodeError.decodeString("");
      cookiePrefixA = StatusCodeError.decodeString("");
      cookieHeaderKey = StatusCodeError.decodeString("");
      parseErrorMessage = StatusCodeError.decodeString("");
      deviceIdKey = StatusCodeError.decodeString("");
      errorLogMessage = StatusCodeError.decodeString("");
      deviceIdHeaderKey = StatusCodeError.decodeString("");
   }

   static {
      initStrings(false);
   }
}
