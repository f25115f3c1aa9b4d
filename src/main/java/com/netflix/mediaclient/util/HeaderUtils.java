/*
 * Fills a request's header map with the app version name, Build.VERSION.RELEASE, Build.MODEL and a
 * language value, under header names set once by initStrings. addStandardHeaders adds the common
 * headers first and the language header second, and every write goes through put, which drops
 * incomplete entries.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Map;

/**
 * The headers every request to the service carries: the app's version, the device's OS and model, and the
 * language the answers should be in (the app's language, else the device's). A header whose name is blank is
 * left out.
 */
public final class HeaderUtils {
    static String appVersionHeader;
    static String osVersionHeader;
    static String deviceModelHeader;
    static String languageHeader;

    static {
        // Runs at class load, so the header names are set before any add method can read them.
        initStrings(false);
    }

    private HeaderUtils() {
    }

    public static void initStrings(boolean again) {
        if (again) initStrings(false);
        appVersionHeader = decode("");
        osVersionHeader = decode("");
        deviceModelHeader = decode("");
        languageHeader = decode("");
    }

    // Stands for this class's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
    static String decode(String encoded) {
        return encoded;
    }

    /** The common headers and the language header. */
    public static void addStandardHeaders(Context context, Map<String, String> headers, Object deviceLanguages, String appLanguage) {
        addCommonHeaders(context, headers);
        addLanguageHeader(context, headers, deviceLanguages, appLanguage);
    }

    public static void addCommonHeaders(Context context, Map<String, String> headers) {
        if (context != null) {
            try {
                // A failed lookup, such as NameNotFoundException, skips only the version header;
                // the OS and model headers below are still added.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                put(headers, appVersionHeader, info.versionName);
            } catch (Exception e) {
                // no version to send
            }
        }
        put(headers, osVersionHeader, Build.VERSION.RELEASE);
        put(headers, deviceModelHeader, Build.MODEL);
    }

    public static void addLanguageHeader(Context context, Map<String, String> headers, Object deviceLanguages, String appLanguage) {
        String language = appLanguage;
        // For example, an appLanguage of "  " trims to empty, so a non-null deviceLanguages'
        // toString() is sent instead. With deviceLanguages null, the blank value itself is kept
        // and sent.
        if ((language == null || language.trim().isEmpty()) && deviceLanguages != null) {
            language = deviceLanguages.toString();
        }
        put(headers, languageHeader, language);
    }

    private static void put(Map<String, String> headers, String name, String value) {
        // A null map, a null or empty name, or a null value writes nothing. An existing entry with
        // the same name is overwritten.
        if (headers != null && name != null && !name.isEmpty() && value != null) {
            headers.put(name, value);
        }
    }
}
