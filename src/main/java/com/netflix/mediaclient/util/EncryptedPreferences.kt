/*
 * Holds the application context and builds a SharedPreferences store whose keys are encrypted with
 * AES256-SIV and values with AES256-GCM, under a master key from the Android keystore via
 * MasterKeys.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * Encrypted shareed preferences.
 */
public class EncryptedPreferences public constructor(@JvmField val appContext: Context) {
    /**
     * Built only on first access, so the master key is fetched or generated then, not when the
     * object is constructed.
     */
    private val encryptedPrefs: SharedPreferences by lazy {
        EncryptedSharedPreferences.create(
            EncodedStrings.decode(""),
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            appContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    companion object
}
