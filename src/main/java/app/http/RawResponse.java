/*
 * Holds the body bytes read from an MSL response stream and the HTTP response headers found for
 * it.
 */
package app.http;

import java.util.Map;

/**
 * Raw MSL HTTP response wrapper.
 */
public final class RawResponse {
   public final byte[] body;
   public final Map headers;
   public RawResponse(final byte[] body, final Map headers) {
      this.body = body;
      this.headers = headers;
   }

}
