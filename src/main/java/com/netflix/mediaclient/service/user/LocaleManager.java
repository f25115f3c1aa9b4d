/*
 * Tracks which UI locale the app uses by matching requested language tags against a fixed table of
 * supported locales and saving the choice through PrefsStore. The static block fills every string
 * field first. The instance field initializers then build the supported list with an empty
 * excluded set, and the constructor loads the device language, the saved tag and any stored
 * excluded set. setSelectedLocale resolves a tag through findMatchingLocale, falls back to the
 * English default and stores the result in the static currentLocale. getSelectedLocale reads
 * currentLocale, then savedLocale, then preferences, then the device locale, and a stored language
 * and country pair overrides them all; installLanguageSplits reuses the same matching to request
 * language splits from Play Core.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeviceLocale;
import com.netflix.cl.model.context.UiLocale;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.mediaclient.util.l10n.UserLocale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public final class LocaleManager {
    /**
     * The static strings below are all assigned in initLogStrings, which the static block runs at
     * class initialization, before any instance initializer or constructor reads them; a string
     * field left out there stays null.
     */
    static String britishDisplayName;
    static String cachedLocaleLogMessage;
    /**
     * Shared by every instance because it is static; only setSelectedLocale assigns it, and
     * getSelectedLocale prefers it over all other sources except the override pair.
     */
    public static UserLocale currentLocale;
    static String currentLocaleLogMessage;
    static String defaultLocaleLogMessage;
    static String deviceLocaleLogMessage;
    static String emptyLocaleLogMessage;
    static String frenchDisplayName;
    static String installErrorLogMessage;
    static String installFailureLogMessage;
    static String installLogPrefix;
    static String installResultLogSeparator;
    static String italianDisplayName;
    static String languageJoinSeparator;
    static String localeIndexLogPrefix;
    static String localeLoadLogMessage;
    static String localeLogPrefix;
    static String matchedLocaleLogMessage;
    static String noLocalesLogMessage;
    static String parsedLocaleLogPrefix;
    static String savedLocaleFoundLogMessage;
    /**
     * Holds the locale rebuilt from the tag stored under localePrefKey, cached so
     * getSelectedLocale reads preferences only until it is set; setExcludedLocales clears it when
     * its language becomes excluded.
     */
    public static UserLocale savedLocale;
    static String selectedLocaleLogSeparator;
    static String setLocaleLogMessage;
    static String unknownLocaleLogPrefix;
    static String usEnglishDisplayName;
    static String englishDisplayName;
    static String canadaFrenchDisplayName;
    static String chineseDisplayName;
    static String traditionalChineseDisplayName;
    static String germanDisplayName;
    static String japaneseDisplayName;
    static String koreanDisplayName;
    /**
     * Each numbered country field pairs with the display-name field of the same number;
     * buildSupportedLocales combines them with the English language code.
     */
    static String englishVariantCountry1;
    static String englishVariantDisplayName1;
    static String englishVariantCountry2;
    static String englishVariantDisplayName2;
    static String englishVariantCountry3;
    static String englishVariantDisplayName3;
    static String englishVariantCountry4;
    static String englishVariantDisplayName4;
    /**
     * Each multi-region language has a language-only entry plus two country entries, all built
     * from these fields in buildSupportedLocales.
     */
    static String multiRegionLanguage1;
    static String multiRegionLanguage1DisplayName;
    static String multiRegionLanguage1Country1;
    static String multiRegionLanguage1Country1DisplayName;
    static String multiRegionLanguage1Country2;
    static String multiRegionLanguage1Country2DisplayName;
    static String multiRegionLanguage2;
    static String multiRegionLanguage2DisplayName;
    static String multiRegionLanguage2Country1;
    static String multiRegionLanguage2Country1DisplayName;
    static String multiRegionLanguage2Country2;
    static String multiRegionLanguage2Country2DisplayName;
    static String simplifiedChineseCountry1;
    static String simplifiedChineseCountry2;
    static String traditionalChineseCountry1;
    static String traditionalChineseCountry2;
    static String traditionalChineseCountry3;
    static String extraLanguage1;
    static String extraLanguage1DisplayName;
    static String extraLanguage2;
    static String extraLanguage2DisplayName;
    static String extraLanguage3;
    static String extraLanguage3DisplayName;
    static String extraLanguage4;
    static String extraLanguage4DisplayName;
    static String extraLanguage5;
    static String extraLanguage5DisplayName;
    static String extraLanguage6;
    static String extraLanguage6DisplayName;
    static String extraLanguage7;
    static String extraLanguage7DisplayName;
    static String extraLanguage8;
    static String extraLanguage8DisplayName;
    static String extraLanguage9;
    static String extraLanguage9DisplayName;
    static String extraLanguage10;
    static String extraLanguage10DisplayName;
    static String extraLanguage11;
    static String extraLanguage11DisplayName;
    static String extraLanguage12;
    static String extraLanguage12DisplayName;
    static String extraLanguage13;
    static String extraLanguage13DisplayName;
    static String extraLanguage14;
    static String extraLanguage14DisplayName;
    static String extraLanguage15;
    static String extraLanguage15DisplayName;
    static String extraLanguage16;
    static String extraLanguage16DisplayName;
    static String extraLanguage17;
    static String extraLanguage17DisplayName;
    static String extraLanguage18;
    static String extraLanguage18DisplayName;
    static String extraLanguage19;
    static String extraLanguage19DisplayName;
    static String extraLanguage20;
    static String extraLanguage20DisplayName;
    static String extraLanguage21;
    static String extraLanguage21DisplayName;
    static String extraLanguage22;
    static String extraLanguage22DisplayName;
    /**
     * localePrefKey stores the language tag of the chosen locale, while localeLanguagePrefKey and
     * localeCountryPrefKey hold the override pair that getSelectedLocale applies only when both
     * are non-blank.
     */
    static String logTag;
    static String localePrefKey;
    static String localeCountryPrefKey;
    static String localeLanguagePrefKey;
    static String availableLocaleLogPrefix;
    static String matchLogPrefix;
    static String localeEqualLogPrefix;
    static String changeLocaleLogPrefix;
    static String exactLocaleLogPrefix;
    static String localeOverrideLogMessage;
    static String indexSeparator;
    static String fallbackLocaleLogSuffix;
    /**
     * The raw tag last passed to setSelectedLocale, after null or blank input has been turned into
     * ""; setExcludedLocales replays it so currentLocale is matched again against the reduced
     * list.
     */
    public String selectedLocaleTag;
    /**
     * Assigned as a side effect of buildSupportedLocales, so it is set once the supportedLocales
     * initializer has run, before the constructor body.
     */
    public UserLocale defaultLocale;
    /**
     * Must be declared before supportedLocales, because field initializers run in textual order
     * and buildSupportedLocales reads this set; the first list therefore excludes nothing.
     */
    public Set<String> excludedLocales = Collections.emptySet();
    public ArrayList<UserLocale> supportedLocales = buildSupportedLocales();
    /**
     * Computed here by the initializer and computed again in the constructor, where a null
     * language is replaced by English.
     */
    public String deviceLanguage = getDeviceLocale().getLanguage();
    /**
     * Still null while the field initializers run, which is acceptable only because
     * buildSupportedLocales never touches it.
     */
    public final Context appContext;

    public static UserLocale getDeviceLocale() {
        // Uses the JVM default locale, so the display name is written in the default locale's own
        // language and the result changes if the default is changed at runtime.
        Locale loc = Locale.getDefault();
        UserLocale ul = new UserLocale(loc.getLanguage(), loc.getCountry(), loc.getDisplayLanguage());
        return ul;
    }

    public final UserLocale getSelectedLocale() {
        UserLocale selectedLocale;
        // The sources are tried in priority order: the locale chosen in this process, the cached
        // saved locale, the stored tag, and last the device locale.
        if (currentLocale != null) {
            selectedLocale = currentLocale;
            Log.debug(logTag, currentLocaleLogMessage);
        } else if (savedLocale != null) {
            selectedLocale = savedLocale;
            Log.debug(logTag, cachedLocaleLogMessage);
        } else {
            Log.debug(logTag, localeLoadLogMessage);
            // A tag found here is cached into the static savedLocale, so later calls take the
            // second branch and skip this preference read.
            String localeTag = PrefsStore.getString2(this.appContext, localePrefKey, null);
            if (Log.enabled) {
                Log.debug(logTag, localeLogPrefix + localeTag);
            }
            if (localeTag != null) {
                Log.debug(logTag, savedLocaleFoundLogMessage);
                UserLocale userLocale = new UserLocale(localeTag);
                selectedLocale = userLocale;
                savedLocale = userLocale;
            } else {
                Log.debug(logTag, defaultLocaleLogMessage);
                // The device fallback is not cached, so each call without a stored tag reads
                // preferences and Locale.getDefault again.
                selectedLocale = getDeviceLocale();
            }
        }
        // The override pair is read on every call, even when currentLocale is set. For example,
        // stored values "pt" and "BR" yield a new UserLocale("pt", "BR", "") with an empty display
        // name; it is neither matched against supportedLocales nor saved.
        String localeLanguageOverride = PrefsStore.getString2(this.appContext, localeLanguagePrefKey, null);
        String localeCountryOverride = PrefsStore.getString2(this.appContext, localeCountryPrefKey, null);
        if (!StringUtils.isBlank(localeCountryOverride) && !StringUtils.isBlank(localeLanguageOverride)) {
            Log.debugFormat(logTag, localeOverrideLogMessage, localeLanguageOverride, localeCountryOverride);
            selectedLocale = new UserLocale(localeLanguageOverride, localeCountryOverride, "");
        }
        return selectedLocale;
    }

    /** The selected locale, under the name the activities read it. */
    public final UserLocale getUserLocale() {
        return getSelectedLocale();
    }

    public final void setSelectedLocale(String languageTag) {
        Log.debugFormat(logTag, setLocaleLogMessage, languageTag);
        // Null or whitespace-only input becomes "". findMatchingLocale returns null for "", so the
        // code below falls back to defaultLocale.
        if (languageTag == null || "".equals(languageTag.trim())) {
            Log.error(logTag, emptyLocaleLogMessage);
            languageTag = "";
        }
        this.selectedLocaleTag = languageTag;
        // A tag that shares no language with any supported entry yields null here and is replaced
        // by the English default.
        UserLocale newLocale = findMatchingLocale(languageTag);
        if (newLocale == null) {
            Log.warn(logTag, unknownLocaleLogPrefix + languageTag + fallbackLocaleLogSuffix + this.defaultLocale);
            newLocale = this.defaultLocale;
        }
        // This branch only chooses a log message; the assignment and the write to preferences
        // below run whether or not the locale changed.
        if (currentLocale == null || !currentLocale.equals(newLocale)) {
            if (Log.enabled) {
                String str = logTag;
                StringBuilder sb = new StringBuilder();
                sb.append(changeLocaleLogPrefix);
                sb.append(currentLocale);
                sb.append(selectedLocaleLogSeparator);
                sb.append(newLocale);
                Log.debug(str, sb.toString());
            }
        }
        else if (Log.enabled) {
            Log.debug(logTag, localeEqualLogPrefix + currentLocale.languageTag);
        }
        currentLocale = newLocale;
        if (newLocale != null) {
            // Storing languageTag lets the next constructor or getSelectedLocale rebuild the same
            // locale through UserLocale(String).
            PrefsStore.putString(this.appContext, localePrefKey, currentLocale.languageTag);
            // Only the language is reported to the logging context, so two regional variants of
            // one language give the same UiLocale.
            Logger.INSTANCE.addContext(new UiLocale(currentLocale.getLanguage()));
        } else {
            // Removing the key makes a later process start fall through to the device locale in
            // getSelectedLocale.
            PrefsStore.removeKey(this.appContext, localePrefKey);
        }
    }

    public LocaleManager(Context context) {
        this.appContext = context;
        // Runs after the field initializers, so supportedLocales and defaultLocale are already
        // built with an empty excluded set.
        Log.debugFormat(logTag, deviceLocaleLogMessage, UserLocale.getDeviceLocaleTag(context));
        this.deviceLanguage = getDeviceLocale().getLanguage();
        if (this.deviceLanguage == null) {
            this.deviceLanguage = Locale.ENGLISH.getLanguage();
        }
        // The device language is registered once per construction, after the null check, so the
        // context never gets a null language.
        Logger.INSTANCE.addContext(new DeviceLocale(this.deviceLanguage));
        String localeTag = PrefsStore.getString2(context, localePrefKey, null);
        // savedLocale is static and is only overwritten when a tag exists; with no stored tag, a
        // value left by an earlier instance stays.
        if (localeTag != null) {
            savedLocale = new UserLocale(localeTag);
        }
        // Applying the stored set here writes it back, rebuilds supportedLocales without those
        // languages and may clear savedLocale. selectedLocaleTag is still null at this point, so
        // no locale is selected again.
        Set<String> excludedLocalesFromPrefsStore = PrefsStore.getStringSet2(context);
        if (excludedLocalesFromPrefsStore != null) {
            setExcludedLocales(excludedLocalesFromPrefsStore);
        }
    }

    /**
     * Builds a new list on each call, with the English default first and the remaining entries in
     * a fixed order. findMatchingLocale scans the list in this order, so for each language the
     * language-only entry comes before its regional entries.
     */
    public final ArrayList<UserLocale> buildSupportedLocales() {
        // The default has no country, so it is the first same-language candidate for any English
        // tag that matches no entry exactly.
        this.defaultLocale = new UserLocale(Locale.ENGLISH.getLanguage(), null, englishDisplayName);
        ArrayList<UserLocale> locales = new ArrayList<UserLocale>();
        locales.add(this.defaultLocale);
        locales.add(new UserLocale(Locale.US.getLanguage(), Locale.US.getCountry(), usEnglishDisplayName));
        locales.add(new UserLocale(Locale.UK.getLanguage(), Locale.UK.getCountry(), britishDisplayName));
        locales.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishVariantCountry1, englishVariantDisplayName1));
        locales.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishVariantCountry2, englishVariantDisplayName2));
        locales.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishVariantCountry3, englishVariantDisplayName3));
        locales.add(new UserLocale(Locale.ENGLISH.getLanguage(), englishVariantCountry4, englishVariantDisplayName4));
        locales.add(new UserLocale(Locale.FRENCH.getLanguage(), null, frenchDisplayName));
        locales.add(new UserLocale(Locale.FRENCH.getLanguage(), Locale.CANADA.getCountry(), canadaFrenchDisplayName));
        locales.add(new UserLocale(multiRegionLanguage1, null, multiRegionLanguage1DisplayName));
        locales.add(new UserLocale(multiRegionLanguage1, multiRegionLanguage1Country1, multiRegionLanguage1Country1DisplayName));
        locales.add(new UserLocale(multiRegionLanguage1, multiRegionLanguage1Country2, multiRegionLanguage1Country2DisplayName));
        locales.add(new UserLocale(multiRegionLanguage2, null, multiRegionLanguage2DisplayName));
        locales.add(new UserLocale(multiRegionLanguage2, multiRegionLanguage2Country1, multiRegionLanguage2Country1DisplayName));
        locales.add(new UserLocale(multiRegionLanguage2, multiRegionLanguage2Country2, multiRegionLanguage2Country2DisplayName));
        // Locale.CHINESE, SIMPLIFIED_CHINESE and TRADITIONAL_CHINESE all have language "zh". A
        // Chinese tag with no exact match therefore settles on this plain entry, and the
        // simplified entries reuse its display name.
        locales.add(new UserLocale(Locale.CHINESE.getLanguage(), null, chineseDisplayName));
        locales.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), Locale.SIMPLIFIED_CHINESE.getCountry(), chineseDisplayName));
        locales.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), Locale.TRADITIONAL_CHINESE.getCountry(), traditionalChineseDisplayName));
        locales.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), simplifiedChineseCountry1, chineseDisplayName));
        locales.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseCountry1, traditionalChineseDisplayName));
        locales.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseCountry2, traditionalChineseDisplayName));
        locales.add(new UserLocale(Locale.SIMPLIFIED_CHINESE.getLanguage(), simplifiedChineseCountry2, chineseDisplayName));
        locales.add(new UserLocale(Locale.TRADITIONAL_CHINESE.getLanguage(), traditionalChineseCountry3, traditionalChineseDisplayName));
        locales.add(new UserLocale(extraLanguage1, null, extraLanguage1DisplayName));
        locales.add(new UserLocale(extraLanguage2, null, extraLanguage2DisplayName));
        locales.add(new UserLocale(extraLanguage3, null, extraLanguage3DisplayName));
        locales.add(new UserLocale(extraLanguage4, null, extraLanguage4DisplayName));
        locales.add(new UserLocale(extraLanguage5, null, extraLanguage5DisplayName));
        locales.add(new UserLocale(Locale.GERMAN.getLanguage(), null, germanDisplayName));
        locales.add(new UserLocale(Locale.JAPAN.getLanguage(), null, japaneseDisplayName));
        locales.add(new UserLocale(Locale.ITALY.getLanguage(), null, italianDisplayName));
        locales.add(new UserLocale(extraLanguage6, null, extraLanguage6DisplayName));
        locales.add(new UserLocale(Locale.KOREAN.getLanguage(), null, koreanDisplayName));
        locales.add(new UserLocale(extraLanguage7, null, extraLanguage7DisplayName));
        locales.add(new UserLocale(extraLanguage8, null, extraLanguage8DisplayName));
        locales.add(new UserLocale(extraLanguage9, null, extraLanguage9DisplayName));
        locales.add(new UserLocale(extraLanguage10, null, extraLanguage10DisplayName));
        locales.add(new UserLocale(extraLanguage11, null, extraLanguage11DisplayName));
        locales.add(new UserLocale(extraLanguage12, null, extraLanguage12DisplayName));
        locales.add(new UserLocale(extraLanguage13, null, extraLanguage13DisplayName));
        locales.add(new UserLocale(extraLanguage14, null, extraLanguage14DisplayName));
        locales.add(new UserLocale(extraLanguage15, null, extraLanguage15DisplayName));
        locales.add(new UserLocale(extraLanguage16, null, extraLanguage16DisplayName));
        locales.add(new UserLocale(extraLanguage17, null, extraLanguage17DisplayName));
        locales.add(new UserLocale(extraLanguage18, null, extraLanguage18DisplayName));
        locales.add(new UserLocale(extraLanguage19, null, extraLanguage19DisplayName));
        locales.add(new UserLocale(extraLanguage20, null, extraLanguage20DisplayName));
        locales.add(new UserLocale(extraLanguage21, null, extraLanguage21DisplayName));
        locales.add(new UserLocale(extraLanguage22, null, extraLanguage22DisplayName));
        // Exclusion compares language codes only, so excluding a language drops its plain entry
        // and every regional entry. defaultLocale keeps the English entry even when English is
        // excluded, so the fallback in setSelectedLocale can be a locale missing from this list.
        locales.removeIf(locale -> excludedLocales.contains(locale.getLanguage()));
        return locales;
    }

    public final void setExcludedLocales(Set<String> excludedLocales) {
        // The set is kept by reference and replaces the previous set rather than adding to it.
        this.excludedLocales = excludedLocales;
        PrefsStore.putStringSet(this.appContext, excludedLocales);
        // The list must be rebuilt before the replay below, so the saved tag is matched against
        // the reduced list and not the old one.
        supportedLocales = buildSupportedLocales();
        // Only the cached savedLocale is cleared here; the tag under localePrefKey is untouched,
        // and currentLocale changes only through the replay below.
        if (savedLocale != null && excludedLocales.contains(savedLocale.getLanguage())) {
            savedLocale = null;
        }
        // Without an earlier setSelectedLocale call on this instance there is nothing to replay,
        // so currentLocale is left as it is.
        if (selectedLocaleTag != null) {
            setSelectedLocale(selectedLocaleTag);
        }
    }

    // Returns the first exact match; otherwise the first supported locale of the same language.
    public final UserLocale findMatchingLocale(String languageTag) {
        // The delimiter string is empty, so no character separates tokens: a non-empty tag yields
        // exactly one token and "" yields none.
        StringTokenizer st = new StringTokenizer(languageTag, "");
        // A length of zero happens only for "", which then returns null.
        UserLocale[] desiredLocales = st.countTokens() < 1 ? new UserLocale[0] : new UserLocale[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()) {
            UserLocale ul = new UserLocale(st.nextToken());
            desiredLocales[i] = ul;
            if (Log.enabled) {
                // Indices in this message count from one, while those in the loops below count
                // from zero.
                Log.debug(logTag, parsedLocaleLogPrefix + (i + 1) + "" + ul);
            }
            i++;
        }
        if (desiredLocales.length < 1) {
            Log.warn(logTag, noLocalesLogMessage);
            return null;
        }
        UserLocale partialMatch = null;
        // The outer loop keeps the order of the desired tags, and the inner loop keeps the order
        // of supportedLocales, so earlier list entries win ties.
        for (int desiredIndex = 0; desiredIndex < desiredLocales.length; desiredIndex++) {
            if (Log.enabled) {
                Log.debug(logTag, localeIndexLogPrefix + desiredIndex + indexSeparator + desiredLocales[desiredIndex]);
            }
            for (int availableLocaleIndex = 0; availableLocaleIndex < this.supportedLocales.size(); availableLocaleIndex++) {
                UserLocale availableLocale = this.supportedLocales.get(availableLocaleIndex);
                if (Log.enabled) {
                    Log.debug(logTag, availableLocaleLogPrefix + availableLocaleIndex + indexSeparator + availableLocale);
                }
                // An entry becomes a candidate either by equality or by sharing the language; only
                // equality ends the search at once.
                if (desiredLocales[desiredIndex] != null && (desiredLocales[desiredIndex].equals(availableLocale) || desiredLocales[desiredIndex].isSameLanguage(availableLocale))) {
                    if (Log.enabled) {
                        Log.debug(logTag, matchLogPrefix + availableLocaleIndex + indexSeparator + availableLocale);
                    }
                    // An exact match wins even if a same-language entry appeared earlier. For
                    // example, if a tag equals the Canadian French entry, the plain French entry
                    // ahead of it is first kept as partialMatch and then discarded when the exact
                    // entry is returned.
                    if (desiredLocales[desiredIndex].equals(availableLocale)) {
                        if (Log.enabled) {
                            Log.debug(logTag, exactLocaleLogPrefix + availableLocaleIndex + indexSeparator + availableLocale);
                        }
                        return availableLocale;
                    }
                    // Only the first same-language entry is kept, and it is kept across all
                    // desired tags, so later candidates never replace it.
                    if (partialMatch == null) {
                        partialMatch = availableLocale;
                    }
                }
            }
        }
        if (Log.enabled) {
            Log.debug(logTag, matchedLocaleLogMessage + partialMatch);
        }
        // Null when no supported entry shares the language of any desired tag, which
        // setSelectedLocale turns into defaultLocale and installLanguageSplits filters out.
        return partialMatch;
    }

    public final void installLanguageSplits(final Set<String> languageTags) {
        // An empty set returns before any Play Core call is made.
        if (languageTags.isEmpty()) {
            return;
        }
        try {
            // Each tag goes through the same matching as setSelectedLocale. Unmatched tags are
            // dropped and only the matched language is kept, so the list follows the Set's
            // iteration order.
            final List<String> installLanguages = (List) languageTags.stream().map(this::findMatchingLocale
            ).filter(Objects::nonNull
            ).map(UserLocale::getLanguage
            ).collect(Collectors.toList());
            SplitInstallRequest.Builder requestBuilder = SplitInstallRequest.newBuilder();
            // Only the bare language of each match is requested, so a tag matched to a regional
            // entry asks for the whole language split.
            installLanguages.forEach((Consumer<String>) lang -> requestBuilder.addLanguage(Locale.forLanguageTag(lang)));
            // The joined string is captured for the success log, which runs later on the task's
            // callback.
            final String requestedLocales = String.join(languageJoinSeparator, installLanguages);
            // startInstall is asynchronous: a failure reported by the task goes to the failure
            // listener, not to the catch block below.
            SplitInstallManagerFactory.create(this.appContext).startInstall(requestBuilder.build()).addOnSuccessListener(sessionId -> Log.debug(logTag, installLogPrefix + requestedLocales + installResultLogSeparator + sessionId)).addOnFailureListener(e -> Log.warnWithArgs(logTag, installFailureLogMessage, e));
        } catch (Throwable error) {
            // Anything thrown while matching, building the request or starting the install is
            // logged and swallowed, so callers never see an exception from this method.
            Log.warnWithArgs(logTag, installErrorLogMessage, error);
        }
    }

    // Decodes all string constants of this class.
    public static void initLogStrings(boolean obfuscate) {
        // With true, the false pass runs first and then every assignment below runs once more, so
        // each field is assigned twice.
        if (obfuscate) {
            initLogStrings(false);
        }
        // The assignments are independent of one another, so their order carries no meaning, but
        // every string field declared above needs a line here.
        LocaleManager.emptyLocaleLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.logTag = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage20 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage15 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage12DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.englishVariantCountry1 = UserAgentImpl.decodeString("");
        LocaleManager.setLocaleLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage1 = UserAgentImpl.decodeString("");
        LocaleManager.installLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.exactLocaleLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.koreanDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage17 = UserAgentImpl.decodeString("");
        LocaleManager.availableLocaleLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage1DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage9 = UserAgentImpl.decodeString("");
        LocaleManager.localeLanguagePrefKey = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage6 = UserAgentImpl.decodeString("");
        LocaleManager.localeEqualLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage3DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage4 = UserAgentImpl.decodeString("");
        LocaleManager.germanDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage1Country1 = UserAgentImpl.decodeString("");
        LocaleManager.installResultLogSeparator = UserAgentImpl.decodeString("");
        LocaleManager.englishVariantCountry3 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage20DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.usEnglishDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.localeLoadLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.installErrorLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.canadaFrenchDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.selectedLocaleLogSeparator = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage9DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.traditionalChineseDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.frenchDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.simplifiedChineseCountry1 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage3 = UserAgentImpl.decodeString("");
        LocaleManager.italianDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.fallbackLocaleLogSuffix = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage1Country1DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.traditionalChineseCountry3 = UserAgentImpl.decodeString("");
        LocaleManager.noLocalesLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.deviceLocaleLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage4DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.chineseDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage14DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage18DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage13 = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage2Country1DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.unknownLocaleLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.localePrefKey = UserAgentImpl.decodeString("");
        LocaleManager.traditionalChineseCountry1 = UserAgentImpl.decodeString("");
        LocaleManager.traditionalChineseCountry2 = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage2Country1 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage19DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage5 = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage2Country2 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage10DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage13DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.englishVariantCountry2 = UserAgentImpl.decodeString("");
        LocaleManager.localeCountryPrefKey = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage22 = UserAgentImpl.decodeString("");
        LocaleManager.localeOverrideLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.defaultLocaleLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage22DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage5DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.japaneseDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage16 = UserAgentImpl.decodeString("");
        LocaleManager.cachedLocaleLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.installFailureLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage2Country2DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage1DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage2 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage8 = UserAgentImpl.decodeString("");
        LocaleManager.englishVariantDisplayName2 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage18 = UserAgentImpl.decodeString("");
        LocaleManager.englishVariantCountry4 = UserAgentImpl.decodeString("");
        LocaleManager.englishVariantDisplayName1 = UserAgentImpl.decodeString("");
        LocaleManager.matchedLocaleLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.currentLocaleLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage14 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage15DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage2DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage6DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage21DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage1 = UserAgentImpl.decodeString("");
        LocaleManager.englishVariantDisplayName3 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage11 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage10 = UserAgentImpl.decodeString("");
        LocaleManager.englishVariantDisplayName4 = UserAgentImpl.decodeString("");
        LocaleManager.britishDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.changeLocaleLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.localeLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage11DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.parsedLocaleLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage17DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage8DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.languageJoinSeparator = UserAgentImpl.decodeString("");
        LocaleManager.localeIndexLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.englishDisplayName = UserAgentImpl.decodeString("");
        LocaleManager.indexSeparator = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage21 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage7 = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage12 = UserAgentImpl.decodeString("");
        LocaleManager.matchLogPrefix = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage19 = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage2DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage16DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.extraLanguage7DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage1Country2DisplayName = UserAgentImpl.decodeString("");
        LocaleManager.simplifiedChineseCountry2 = UserAgentImpl.decodeString("");
        LocaleManager.savedLocaleFoundLogMessage = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage1Country2 = UserAgentImpl.decodeString("");
        LocaleManager.multiRegionLanguage2 = UserAgentImpl.decodeString("");
    }

    static {
        // Runs during class initialization, which finishes before any instance exists, so
        // buildSupportedLocales in the field initializers always sees the assigned strings.
        initLogStrings(false);
    }
}
