/*
 * Holds two shared constants that the static block builds once: a lookup created with a null
 * argument, and a date formatter.
 */
package app.achievements;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {

   public static final StringLookup3 EMPTY;


   public static final SimpleDateFormat DATE_FORMAT;

    static {
        EMPTY = new StringLookup3(null);

        Locale java;
        java = Locale.US;

        // Fixing the locale to US keeps the formatter's month and day names the same whatever the
        // device language is.
        DATE_FORMAT = new SimpleDateFormat(StringDecoder.decode(""), java);
    }
}
