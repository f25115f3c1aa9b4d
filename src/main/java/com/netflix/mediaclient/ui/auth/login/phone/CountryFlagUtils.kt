/*
 * Builds a flag asset URL by placing the country code between two strings returned by
 * PhoneCodeListWrapper.decode.
 */
package com.netflix.mediaclient.ui.auth.login.phone

public object CountryFlagUtils {
    public fun getCountryFlagAssetUrl(countryCode: String): String {
        return StringBuilder()
                .append(PhoneCodeListWrapper.decode(""))
                .append(countryCode)
                .append(PhoneCodeListWrapper.decode(""))
                .toString()
    }
}
