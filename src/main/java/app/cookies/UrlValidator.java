/*
 * Returns true only for non-blank strings whose whole lower-cased text matches Android's
 * Patterns.WEB_URL.
 */
package app.cookies;

import android.util.Patterns;

import com.netflix.mediaclient.util.StringUtils;

public abstract class UrlValidator {
    public static boolean isValidUrl(String str) {
        if (StringUtils.isBlank(str)) {
            return false;
        }
        return Patterns.WEB_URL.matcher(str.toLowerCase()).matches();
    }
}
