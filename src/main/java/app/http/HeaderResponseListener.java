/*
 * Adds header delivery to ResponseListener; the headers arrive as a raw, untyped Map.
 */
package app.http;

import java.util.Map;

/** Hears the HTTP headers of a message's answer. */
public interface HeaderResponseListener extends ResponseListener {
   void handleHeaders(Map headers);
}
