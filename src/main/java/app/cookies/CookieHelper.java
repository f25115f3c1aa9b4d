/*
 * Wraps the Android WebView CookieManager to write, flush, read, parse and clear cookies. Every
 * operation fetches the manager through getCookieManager and skips its work when that returns
 * null. The cookie URLs, prefixes and log texts are static strings filled by initLogStrings from
 * the static initializer, before any method runs. saveCookie and saveSessionCookie write through
 * setCookie, flush, then log whether getCookieString finds a cookie.
 */
package app.cookies;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.netflix.mediaclient.Log;

public abstract class CookieHelper {
    /**
     * Set on the first failure of CookieManager.getInstance and never cleared here;
     * getCookieManager still retries on every call without checking it.
     */
    public static boolean cookieManagerUnavailable;
    static String cookieLogMessage;
    static String cookiePrefix;
    static String logTag;
    static String matchLogMessage;
    static String readCookieName;
    static String sessionLogMessage;
    static String sessionPrefix;
    static String writeCookieName;

    static {
        initLogStrings(false);
    }

    // Returns null when the WebView cookie manager cannot be created.
    public static CookieManager getCookieManager() {
        try {
            return CookieManager.getInstance();
        } catch (Throwable th) {
            if (!cookieManagerUnavailable) {
                cookieManagerUnavailable = true;
            }
            return null;
        }
    }

    /**
     * The context is ignored; removal is posted to the main looper, so cookies may remain when
     * this returns.
     */
    public static void clearCookies(Context context) {
        clearCookiesAsync();
    }

    public static void clearCookiesAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ValueCallback<Boolean> callback = null;
            CookieManager cookieManager = getCookieManager();
            if (cookieManager != null) {
                cookieManager.removeAllCookies(callback);
            } else if (callback != null) {
                callback.onReceiveValue(Boolean.TRUE);
            }
        });
    }

    public static String getCookieString() {
        CookieManager cookieManager = getCookieManager();
        if (cookieManager == null) {
            return null;
        }
        return cookieManager.getCookie(readCookieName);
    }

    public static void initLogStrings(boolean z) {
        if (z) {
            initLogStrings(false);
        }
        sessionPrefix = ExponentialBackoff.decode("");
        logTag = ExponentialBackoff.decode("");
        sessionLogMessage = ExponentialBackoff.decode("");
        matchLogMessage = ExponentialBackoff.decode("");
        readCookieName = ExponentialBackoff.decode("");
        cookiePrefix = ExponentialBackoff.decode("");
        cookieLogMessage = ExponentialBackoff.decode("");
        writeCookieName = ExponentialBackoff.decode("");
    }

    /**
     * Splits the second argument into entries and each entry into parts, then returns the
     * untrimmed second part of the first entry whose trimmed first part matches the name ignoring
     * case; null input or no match gives null. Only the name is logged, not the value.
     */
    public static String parseCookieValue(String str, String str2) {
        if (str2 != null) {
            for (String str3 : str2.split("")) {
                String[] split = str3.split("");
                if (split.length >= 2 && str.equalsIgnoreCase(split[0].trim())) {
                    String str4 = split[1];
                    Log.verboseFormat(logTag, matchLogMessage, str, "[redacted]");
                    return str4;
                }
            }
        }
        return null;
    }

    public static void saveCookie(String str) {
        if (!TextUtils.isEmpty(str)) {
            setCookie(cookiePrefix, str);
        }
        // Flushing happens even when nothing was written, pushing any pending cookies to storage.
        CookieAction flush = manager -> manager.flush();
        CookieManager cookieManager = getCookieManager();
        if (cookieManager != null) {
            flush.apply(cookieManager);
        }
        Log.debug(logTag, cookieLogMessage + (getCookieString() != null ? "[redacted]" : null));
    }

    /**
     * Same flow as saveCookie, with the session prefix and log message.
     */
    public static void saveSessionCookie(String str) {
        if (!TextUtils.isEmpty(str)) {
            setCookie(sessionPrefix, str);
        }
        CookieAction flush = manager -> manager.flush();
        CookieManager cookieManager = getCookieManager();
        if (cookieManager != null) {
            flush.apply(cookieManager);
        }
        Log.debug(logTag, sessionLogMessage + (getCookieString() != null ? "[redacted]" : null));
    }

    /**
     * The cookie string is prefix, separator and value joined; it is stored under the
     * writeCookieName URL, or silently dropped when the manager is unavailable.
     */
    public static void setCookie(String str, String str2) {
        StringBuilder cookie = new StringBuilder();
        cookie.append(str).append("").append(str2);
        CookieAction setter = manager -> manager.setCookie(writeCookieName, cookie.toString());
        CookieManager cookieManager = getCookieManager();
        if (cookieManager != null) {
            setter.apply(cookieManager);
        }
    }
}
