/*
 * Describes one MSL HTTP exchange: the target URL, request headers, body and a list of extras,
 * plus an optional listener for response headers. openConnection builds a new HttpUrlRequest on
 * each call and wraps it in a ResponseConnection. When the response is read, that wrapper
 * registers the connection in connectionsById, keyed by the hash of its buffered input stream.
 * getResponseHeaders later uses that hash to find the connection, give its header fields to the
 * listener and return them. Headers can therefore only be found after the input stream has been
 * opened.
 */
package app.http;

import agent.NetflixAgent;
import app.drm.session.AndroidMslContext;
import app.drm.session.AuthStoreBase;
import app.msl.io.ConnectionStreams;
import app.msl.io.ResponseReader;
import app.network3.ContextHolder;
import app.network3.ContextProvider;
import app.network3.HttpUrlRequest;
import app.text.ListJoiner;
import com.netflix.android.volley.Request;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP request target for an MSL message; tracks the connections it opens.
 */
public final class HttpRequest2 implements ResponseReader {
   public final URL url;
   public final Map headers;
   public final Object body;
   public final List extras;
   public final HeaderResponseListener headerListener;
   public final AndroidMslContext client;

   static {
      initStrings(false);
   }

   public static void initStrings(boolean condition) {
      if (condition) initStrings(false);
      HttpRequest2.tailLabel = StringDecoder.decodeString("");
      HttpRequest2.nullUrlMessage = StringDecoder.decodeString("");
      HttpRequest2.requestPrefix = StringDecoder.decodeString("");
      HttpRequest2.dataLabel = StringDecoder.decodeString("");
   }

   static String tailLabel;
   static String nullUrlMessage;
   static String requestPrefix;
   static String dataLabel;
   /**
    * Every connection opened by this request is appended here under the list's own lock. Nothing
    * in this class removes entries.
    */
   public final ArrayList activeConnections = new ArrayList();
   /**
    * Keys are input-stream hash codes, boxed as Integer, written by ResponseConnection under this
    * map's lock. Two streams with equal hash codes would overwrite each other's entry.
    */
   public final HashMap connectionsById = new HashMap();

   /**
    * An unknown hash returns a new empty map and the listener is not called. This includes 0,
    * which ResponseExecutor passes when there is no stream. The loop below only walks the values
    * and changes nothing.
    */
   public final Map getResponseHeaders(int inputStreamHash) {
      StreamProvider connection = (StreamProvider) connectionsById.get(inputStreamHash);
      if (connection == null) {
         return new HashMap();
      }
      Map<String, List<String>> headers = ((HttpUrlRequest) connection).connection.getHeaderFields();
      HeaderResponseListener headerListener = this.headerListener;
      if (headerListener != null) {
         headerListener.handleHeaders(headers);
      }
      if (headers != null) {
         headers.size();
         for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            boolean first = true;
            for (int i = 0; i < values.size(); i++) {
               if (first) {
                  first = false;
               }
               String v = values.get(i);
            }
         }
      }
      return headers;
   }

   public final ConnectionStreams openConnection() throws IOException {
      AuthStoreBase auth = client.handleStore;
      String urlStr = url.toString();
      Map headers = this.headers;
      Object body = this.body;
      ContextProvider context = ((NetflixAgent) auth.agent).contextProvider;
      Request.Priority priority = Request.Priority.a;
      ((ContextHolder) context).getClass();
      // The HttpUrlRequest receives the URL as a string together with the stored headers and body.
      // The two senders in this package pass null for both.
      HttpUrlRequest connection = new HttpUrlRequest(urlStr, headers, body);
      // The connection is recorded under the list's lock before the wrapper is returned, so it is
      // already listed when openConnection returns.
      synchronized(activeConnections) {
         activeConnections.add(connection);
      }
      return new ResponseConnection(this, connection);
   }

   /**
    * url must not be null, or an IllegalArgumentException is thrown before any field is set. The
    * other arguments are stored as given, null included.
    */
   public HttpRequest2(AndroidMslContext client, HeaderResponseListener headerListener, URL url, Map headers, Object body, List extras) {
      if (url == null) {
         throw new IllegalArgumentException(nullUrlMessage);
      }
      this.client = client;
      this.url = url;
      this.headers = headers;
      this.body = body;
      this.extras = extras;
      this.headerListener = headerListener;
   }

   @Override
   public final String toString() {
      // Builds the text prefix, URL, data label, body and tail label, then gives the builder, the
      // extras and a closing brace to ListJoiner.join.
      return ListJoiner.join(new StringBuilder(requestPrefix).append(url).append(dataLabel).append(body).append(tailLabel), extras, '}');
   }
}
