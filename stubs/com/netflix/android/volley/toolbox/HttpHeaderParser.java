// Stand-in for the volley fork (com.netflix.android.volley, outside code): only the members the SDK calls, handing the work on to com.android.volley:volley 1.2.1.
package com.netflix.android.volley.toolbox;

import java.util.Map;

/** Reads HTTP headers. */
public class HttpHeaderParser {
    /** The charset named by the Content-Type header, or the HTTP default. */
    public static String a(Map<String, String> headers) {
        return com.android.volley.toolbox.HttpHeaderParser.parseCharset(headers);
    }
}
