/*
 * Callback that performs one operation on a WebView CookieManager.
 */
package app.cookies;

import android.webkit.CookieManager;

public interface CookieAction {
    void apply(CookieManager cookieManager);
}
