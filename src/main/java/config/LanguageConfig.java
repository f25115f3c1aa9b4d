/*
 * Provides one shared object whose text is the device's current language tags.
 */
package config;

import android.os.LocaleList;

/** The languages the device is set to, as the request headers send them. */
public final class LanguageConfig {
    /** Reads, at each use, as the device's language tags in order of preference. */
    public static final LanguageConfig current = new LanguageConfig();

    private LanguageConfig() {
    }

    @Override
    public String toString() {
        // Read from LocaleList at every call, so a change to the device's languages shows without
        // rebuilding anything. Example: en-US,fr-FR.
        return LocaleList.getDefault().toLanguageTags();
    }
}
