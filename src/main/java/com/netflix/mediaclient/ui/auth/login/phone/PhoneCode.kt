/*
 * Holds one phone-code entry (id, name, code) that Gson can fill by the serialized names and that
 * can be passed as Serializable. Its companion sets three text pieces through
 * PhoneCodeListWrapper.decode when the class loads, and toString joins those pieces with the
 * fields.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneCode(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String,
) : Serializable {

    companion object {
        init {
            // Runs on class load, so the lateinit pieces are set before any toString call reads
            // them.
            initStrings(false)
        }

        private lateinit var toStringPrefix: String
        private lateinit var idCodeSeparator: String
        private lateinit var nameLabel: String

        @JvmStatic
        fun initStrings(sync: Boolean) {
            // With sync true the same assignments run twice, ending in the same state as one call.
            if (sync) {
                initStrings(false)
            }
            toStringPrefix = PhoneCodeListWrapper.decode("")
            idCodeSeparator = PhoneCodeListWrapper.decode("")
            nameLabel = PhoneCodeListWrapper.decode("")
        }
    }

    val formattedCountryCode: String
        get() = if (code.contains("")) code else "$code"

    override fun toString(): String {
        // Output order is prefix, id, separator, code, label, name, then a closing parenthesis.
        return toStringPrefix +
            id +
            idCodeSeparator +
            code +
            nameLabel + name + ')'
    }
}
