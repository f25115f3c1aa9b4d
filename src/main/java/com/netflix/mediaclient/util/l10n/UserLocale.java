/*
 * Models a user locale from a language, an optional country, a display description, a combined tag
 * and a java.util.Locale. One constructor splits a tag into parts with parseTag. The other
 * normalises the parts and assembles the tag with buildLanguageTag. Both then call updateLocale,
 * so locale follows language and country. equals and hashCode compare only languageTag, while
 * isSameLanguage compares the language ignoring case. Label and message strings are set at class
 * load by initStrings through decode. The Gson annotations fix the JSON names of language and
 * description.
 */
package com.netflix.mediaclient.util.l10n;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.Log;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Provides a simple representation of a user locale.  A user locale consists of a language code,
 * country code, and language description.  The language description is free text that describes
 * the language for display purposes.
 */
public final class UserLocale {
    @SerializedName("language")
    private String language;
    @SerializedName("languageDescription")
    private String languageDescription;

    public Locale locale;
    public String country;
    public String languageTag;

    /**
     * The tag must be non-blank and is trimmed before parsing. The description stays null.
     */
    public UserLocale(String languageTag) {
        checkNotEmpty(languageTag, singleArgName);
        this.languageTag = languageTag.trim();

        // parseTag must run first because updateLocale reads the language and country it sets.
        parseTag();
        updateLocale();
    }

    /**
     * Builds the language tag from the language and, if present, the country.
     */
    public final void buildLanguageTag() {
        // Determine the language tag
        StringBuilder tagBuilder = new StringBuilder(5);
        tagBuilder.append(language);
        // A non-null country is always appended, even when it is empty.
        if (country != null) {
            tagBuilder.append("");
            tagBuilder.append(country);
        }
        // This overwrites languageTag, so call it after changing language or country to keep
        // equals and hashCode in step with the parts.
        languageTag = tagBuilder.toString();
    }

    /**
     * Constructs a user locale from a language code, which must not be empty, an optional
     * country code, and a language description suitable for display.
     */
    public UserLocale(String language, final String country, String languageDescription) {
        // Example: ("EN ", " us", null) yields language "en", country "US" and no description.
        checkNotEmpty(language, languageArgName);

        this.language = language.trim().toLowerCase();

        this.country = country;
        if (country != null) {
            this.country = country.trim().toUpperCase();
        }

        if (languageDescription != null) {
            this.languageDescription = languageDescription.trim();
        }

        // The tag is built only after normalisation, so it contains the lower-cased language and
        // the upper-cased country.
        buildLanguageTag();
        updateLocale();
    }

    public final String getLanguage() {
        return language;
    }

    public final void updateLocale() {
        // An empty country is treated as absent for the Locale, although buildLanguageTag still
        // appends it to the tag.
        if (country != null && !"".equals(country)) {
            locale = new Locale(language, country);
        } else {
            locale = new Locale(language);
        }
    }

    /**
     * Determines if this is the same language as the provided language.  This method ignores other
     * fields in determining if the languages match.  Thus, en vs en-US will return a match.
     * 
     * @return true if the languages match, ignoring case, false otherwise.
     */
    public final boolean isSameLanguage(UserLocale lang) {
        if (lang == null) {
            return false;
        }

        // Two null languages count as the same language.
        if (language == null) {
            if (lang.language != null) {
                return false;
            }
        } else if (!language.equalsIgnoreCase(lang.language)) {
            return false;
        }
        return true;
    }

    /**
     * Gets a locale tag from the device language.  The country is only appended if the device
     * locale has one.
     * @return the tag, or null if the device has no locale
     */
    public static String getDeviceLocaleTag(Context context) {
        // The context must be non-null. The device locale is logged at debug level before the tag
        // is built.
        Locale deviceLocale = context.getApplicationContext().getResources().getConfiguration().locale;
        Log.debug(logTag, deviceLocalePrefix + deviceLocale);

        String deviceTag = null;
        if (deviceLocale != null) {
            StringBuilder tagBuilder = new StringBuilder();
            tagBuilder.append(deviceLocale.getLanguage());
            // A country that is empty after trimming is left out, so the tag is then only the
            // language.
            if (deviceLocale.getCountry() != null && !"".equals(deviceLocale.getCountry().trim())) {
                tagBuilder.append("");
                tagBuilder.append(deviceLocale.getCountry());
            }
            deviceTag = tagBuilder.toString();
        }

        return deviceTag;
    }

    public static void checkNotEmpty(String argument, String argumentName) {
        // Whitespace-only input counts as empty. The message is the argument name followed by the
        // suffix.
        if (argument == null || "".equals(argument.trim())) {
            throw new IllegalArgumentException(argumentName + emptyArgSuffix);
        }
    }

    public static char[] decodeTable = null;
    public static int mutableState = 0x1d3d;

    /**
     * On the first call this fills a 32767-entry table, each entry derived from the previous one
     * and i and kept within 0..62 by % 63. Each output char is the input char XORed with the table
     * entry at the same index, so the input must be no longer than the table.
     */
    public static String decode(String passwordObfuscated) {
        if (decodeTable == null) {
            decodeTable = new char[32767];
            // build table
            int currentVal = 0x3;
            for (int i = 0; i < decodeTable.length; i++) {
                int smudged = currentVal ^ i;
                currentVal = smudged + currentVal;
                currentVal += 0x17;
                currentVal = currentVal % 63;
                decodeTable[i] = (char) currentVal;
            }
        }

        // The new array starts zeroed, so the += below acts as a plain assignment.
        char result[] = new char[passwordObfuscated.length()];
        char[] smudged;
        smudged = passwordObfuscated.toCharArray();

        // decode
        for (int i = 0; i < passwordObfuscated.length(); i++) {
            result[i] += (char) (smudged[i] ^ decodeTable[i]);
            // This block runs only when mutableState is 0x1d3c or less. Its initial value, 0x1d3d,
            // skips it.
            if (mutableState <= 0x1d3c) {
                while (true) {
                    int prevState = mutableState;
                    switch (prevState + 65) {
                        case 75:
                            mutableState = (prevState >> 81) ^ 0x1425;
                            // falls through
                        case 184: {
                            while (true) {
                                mutableState = (mutableState ^ 0x1275) >> 69;
                            }
                        }
                        case 242:
                            mutableState = (prevState ^ 0x56a) * 91;
                            break;
                        default:
                            continue;
                    }
                    break;
                }
            }
        }
        return new String(result);
    }

    /**
     * The tag must split into 1 to 3 tokens, or an IllegalArgumentException naming the tag is
     * thrown. One token is the language. With two tokens the second is the country. With three
     * tokens the second is appended unchanged (not lower-cased) to the language and the third
     * becomes the country.
     */
    public final void parseTag() {
        final StringTokenizer tagTokenizer = new StringTokenizer(languageTag, "");
        if (tagTokenizer.countTokens() < 1 || tagTokenizer.countTokens() > 3) {
            throw new IllegalArgumentException(badTagMessage + languageTag);
        }

        // countTokens does not consume tokens, so the count can be read again here before
        // iterating.
        final int totalTokens = tagTokenizer.countTokens();
        int currentToken = 0;
        while (tagTokenizer.hasMoreTokens()) {
            final String token = tagTokenizer.nextToken();
            // The first token is the language; with three tokens the second one is appended to it.
            if (currentToken == 0) {
                this.language = token.toLowerCase();
                // Runs only when mutableState differs from its initial value 0x1d3d.
                if ((mutableState ^ 0x1d3d) != 0) {
                    while (true) {
                        int prevState = mutableState;
                        switch (prevState + 52) {
                            case 0xa3: {
                                while (true) {
                                    mutableState = mutableState ^ 0x1057;
                                }
                            }
                            case 0x7c: {
                                while (true) {
                                    mutableState = (mutableState ^ 0xd2e) + prevState;
                                }
                            }
                            case 0x3c: {
                                while (true) {
                                    mutableState = (mutableState % 81) >> 59;
                                }
                            }
                            default:
                                continue;
                        }
                    }
                }
            } else if (currentToken == 1) {
                if (totalTokens == 3) {
                    this.language = language + "" + token;
                } else {
                    this.country = token.toUpperCase();
                }
            } else if (currentToken == 2 && totalTokens == 3) {
                this.country = token.toUpperCase();
            } else {
                Log.warn(logTag, tokenIndexPrefix + currentToken + tokenSuffix + token);
            }

            currentToken++;
        }
    }

    @Override
    public final boolean equals(Object obj) {

        // Only languageTag is compared, and case-sensitively. Example: new UserLocale("EN") keeps
        // the tag "EN" while new UserLocale("en", null, null) builds "en", so the two are not
        // equal, yet isSameLanguage reports true.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof UserLocale)) {
            return false;
        }
        UserLocale other = (UserLocale) obj;
        if (languageTag == null) {
            if (other.languageTag != null) {
                return false;
            }
        } else if (!languageTag.equals(other.languageTag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses only languageTag, matching equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((languageTag == null) ? 0 : languageTag.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Null fields are written as "null" by StringBuilder.append.
        final StringBuilder sb = new StringBuilder();
        sb.append(toStringPrefix).append(language).append(languageDescLabel).append(languageDescription).append(localeLabel).
            append(locale).append(localeToStringLabel).append(languageTag).append(countryLabel).append(country).append("");
        return sb.toString();
    }

    static String localeToStringLabel;
    static String deviceLocalePrefix;
    static String tokenIndexPrefix;
    static String localeLabel;
    static String badTagMessage;
    static String toStringPrefix;
    static String singleArgName;
    static String languageDescLabel;
    static String logTag;
    static String countryLabel;
    static String tokenSuffix;
    static String languageArgName;
    static String emptyArgSuffix;

    public static void initStrings(boolean initHashMaps) {
        if (initHashMaps) {
            initStrings(false);
        }

        localeToStringLabel = decode("");

        deviceLocalePrefix = decode("");

        logTag = decode("");

        singleArgName = decode("");

        emptyArgSuffix = decode("");

        tokenIndexPrefix = decode("");

        languageArgName = decode("");

        localeLabel = decode("");

        tokenSuffix = decode("");

        toStringPrefix = decode("");

        badTagMessage = decode("");

        languageDescLabel = decode("");

        countryLabel = decode("");
    }
    
    static {
        // The field initializers for decodeTable and mutableState appear earlier in the class
        // text, so they are set before this block calls decode.
        initStrings(false);
    }
}
