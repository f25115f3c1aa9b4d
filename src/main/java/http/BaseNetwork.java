package http;

import com.android.volley.toolbox.HurlStack;

/**
 * The HTTP stack under the request queue's network: each request goes out on an HttpURLConnection.
 */
public abstract class BaseNetwork extends HurlStack {
}
