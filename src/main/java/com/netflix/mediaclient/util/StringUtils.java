/*
 * String helpers: formatting with a fixed locale, HTML to Spanned, null-aware equality and blank
 * checks. The static initializer looks up a charset by name and reads one system property into
 * systemProperty.
 */
package com.netflix.mediaclient.util;

import android.text.Html;
import android.text.Spanned;

import java.nio.charset.Charset;
import java.util.Locale;

public abstract class StringUtils
{
    public static final String systemProperty;
    
    static {
        Charset.forName(PrefsCommitTask.decodeString(""));
        systemProperty = System.getProperty(PrefsCommitTask.decodeString(""));
    }
    
    public static String format(final String s, final Object... array) {
        // When there are no arguments, s is returned unchanged, so any % signs in it are never
        // parsed as format specifiers.
        if (array == null || array.length < 1) {
            return s;
        }
        return String.format(Locale.US, s, array);
    }
    
    public static Spanned fromHtml(final String s) {
        if (s == null) {
            return null;
        }
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        return Html.fromHtml(s, 0);
    }
    
    public static boolean equalsSafe(final String s, final String s2) {
        // Two nulls are equal, and null never equals a non-null string.
        return (s == null) ? (s2 == null) : s.equals(s2);
    }
    
    public static void checkNotEmpty(final String s) {
        isBlank(s);
    }
    
    public static boolean isBlank(final String s) {
        // Strings of only whitespace count as blank: "  " trims to "" and gives true.
        return s == null || "".equals(s.trim());
    }
}
