/*
 * An immutable holder; the headers map and body array are kept as given, not copied, so later
 * changes by the creator show through.
 */
package app.msl.core;

import java.util.Map;

/** A response the server sent through the message layer: its data tag, headers, status and body. */
public final class MslResponse {
    public final String data;
    public final Map headers;
    public final int status;
    public final byte[] body;

    public MslResponse(String data, Map headers, int status, byte[] body) {
        this.data = data;
        this.headers = headers;
        this.status = status;
        this.body = body;
    }
}
