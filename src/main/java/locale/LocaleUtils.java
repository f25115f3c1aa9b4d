package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.netflix.mediaclient.service.user.LocaleManager;
import com.netflix.mediaclient.service.user.StoreHolder;

import java.util.Locale;

/**
 * Locale related utility methods.
 */
public abstract class LocaleUtils {
    /**
     * Creates a new context with the desired locale.
     */
    public static Context withAppLocale(final Context context) {
        final LocaleManager localeManager = StoreHolder.getInstance(context);
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(localeManager.getSelectedLocale().locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Returns {@code true} if the resolved context is an RTL context; {@code false} otherwise.
     */
    public static boolean isRtl(final Context context) {
        return isRtlLocale(LocaleUtils.withAppLocale(context).getResources().getConfiguration().getLocales().get(0));
    }

    /**
     * Returns {@code true} if the locale is RTL; {@code false} otherwise.
     */
    public static boolean isRtlLocale(final Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale) == 1;
    }

    /**
     * Sets the locale on the given configuration if it has no locales, and returns that configuration.
     */
    public static Configuration withDefaultLocale(final Configuration configuration, final Locale locale) {
        if (!configuration.getLocales().isEmpty()) {
            return configuration;
        }
        if (locale != null) {
            configuration.locale = locale;
        }
        return configuration;
    }

    public static String decodeString(String encoded) {
        // The XOR key table is built once, on first use.
        if (decodeTable == null) {
                decodeTable = new char[32767];
                int x = 3;
                for (int t = 0; t < 32767; t++) {
                    x = x + (x^t)+118;
                    x = x % 63;
                    decodeTable[t] = (char) x;
                }
        }
        char[] codedTable = new char[encoded.length()];
        char[] codedString = encoded.toCharArray();
        for (int t = 0; t < encoded.length(); t++) {
            codedTable[t] += (char) (codedString[t] ^ decodeTable[t]);
        }
        return new String(codedTable);
    }

    public static char[] decodeTable;
}
