/*
 * Singleton whose toString reads LocaleList.getDefault on each call, so a change of device
 * languages shows at once, giving text such as "en-US,fr-FR".
 */
package store;

import android.os.LocaleList;

/** Where the request headers read the device's languages from when the app has set none: the system's locale list. */
public final class NullableLongAdapter {
    public static final NullableLongAdapter INSTANCE = new NullableLongAdapter();

    private NullableLongAdapter() {
    }

    /** The device's languages, most preferred first, as language tags joined by commas. */
    @Override
    public String toString() {
        return LocaleList.getDefault().toLanguageTags();
    }
}
