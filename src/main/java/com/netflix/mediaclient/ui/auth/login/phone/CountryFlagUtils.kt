package com.netflix.mediaclient.ui.auth.login.phone

public object CountryFlagUtils {
    public fun getCountryFlagAssetUrl(countryCode: String): String {
        return StringBuilder()
                .append(PhoneCodeListWrapper.lvl(""))
                .append(countryCode)
                .append(PhoneCodeListWrapper.lvl(""))
                .toString()
    }
}
