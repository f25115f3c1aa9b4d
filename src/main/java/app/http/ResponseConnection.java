/*
 * Gives MSL the output and input streams of one HttpUrlRequest created by
 * HttpRequest2.openConnection. The input stream is buffered and created once. At that moment the
 * connection is registered in the owning request's connectionsById under the stream's hash code,
 * the key ResponseExecutor later uses to fetch headers.
 */
package app.http;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.msl.io.ConnectionStreams;
import app.network3.HttpUrlRequest;

// Streams of one HTTP connection opened for an HttpRequest2.
class ResponseConnection implements ConnectionStreams {

   final StreamProvider connection;
   InputStream inputStream;
   final HttpRequest2 request;
   @Override
   public OutputStream getOutputStream() throws IOException {
      return ((HttpUrlRequest) connection).connection.getOutputStream();
   }

   @Override
   public InputStream getInputStream() {
      // Later calls return the same buffered stream, so the registered hash stays the key for the
      // header lookup.
      if (inputStream == null) {
         inputStream = new BufferedInputStream(((HttpUrlRequest) connection).openStream());
         synchronized(request.connectionsById) {
            request.connectionsById.put(inputStream.hashCode(), connection);
         }
      }
      return inputStream;
   }

   public ResponseConnection(final HttpRequest2 request, final StreamProvider connection) {
      this.request = request;
      this.connection = connection;
      this.inputStream = null;
   }

}
