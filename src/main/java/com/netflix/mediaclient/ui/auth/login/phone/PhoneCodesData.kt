/*
 * Turns a list of string maps into PhoneCode objects once, at construction. Each field is read
 * under a key that the companion sets through PhoneCodeListWrapper.decode when the class loads.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import java.io.Serializable

class PhoneCodesData(phoneCodeData: List<Map<String, String>>) : Serializable {
    companion object {
        init {
            initStrings(false)
        }

        private lateinit var idKey: String
        private lateinit var nameKey: String
        private lateinit var codeKey: String

        @JvmStatic
        fun initStrings(sync: Boolean) {
            if (sync) {
                initStrings(false)
            }
            idKey = PhoneCodeListWrapper.decode("")
            nameKey = PhoneCodeListWrapper.decode("")
            codeKey = PhoneCodeListWrapper.decode("")
        }
    }

    /**
     * A map lacking a key yields an empty string for that field, and an empty input list gives an
     * empty phoneCodes.
     */
    val phoneCodes: List<PhoneCode> = phoneCodeData.map {
        PhoneCode(
            id = it[idKey] ?: "",
            code = it[codeKey] ?: "",
            name = it[nameKey] ?: ""
        )
    }
}
