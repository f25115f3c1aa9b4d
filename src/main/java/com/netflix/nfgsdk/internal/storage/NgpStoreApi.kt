/*
 * Declares a read and a write for each kind of stored value, except the device-id mutex, which can
 * only be read. Every value type extends StoreBlob and so carries its creation time and its
 * writer. Reads answer through a ReadCallback, which first judges each store's answer with
 * isResponseValid and then receives the outcome through onNgpStoreReadDone.
 */
package com.netflix.nfgsdk.internal.storage

/**
 * The store the games on a device share (device id, sign-in token, feature flags, sign-out time). Reads ask every
 * game's store and hand the result to a [ReadCallback] once; writes go to this game's store.
 */
interface NgpStoreApi {
    fun writeDeviceIdStore(blob: NgpDeviceIdStoreBlob)

    fun readDeviceIdStore(callback: ReadCallback<NgpDeviceIdStoreBlob>)

    /** Reads whether another game holds the device-id mutex. */
    fun readDeviceIdMutex(callback: ReadCallback<Boolean>)

    fun readFeatureFlagsStore(callback: ReadCallback<FeatureFlagsBlob>)

    fun writeFeatureFlagsStore(blob: FeatureFlagsBlob)

    fun readSsoStore(callback: ReadCallback<NgpSsoStoreBlob>)

    fun writeSsoStore(blob: NgpSsoStoreBlob)

    fun readLogoutStore(callback: ReadCallback<LogoutStoreBlob>)

    fun writeLogoutStore(blob: LogoutStoreBlob)

    /** Hears the answers of a read. */
    interface ReadCallback<T> {
        /** Whether one store's answer is good enough to end the read. */
        fun isResponseValid(ngpStoreBlob: T?): Boolean

        /** The read's result: the last valid answer, or null when none came in time. */
        fun onNgpStoreReadDone(ngpStoreBlob: T?)
    }

    /** A [ReadCallback] under the name some readers implement. */
    interface StoreReadCallback<T> : ReadCallback<T>

    /** What every stored value carries: when and by which package it was written. */
    abstract class StoreBlob {
        /**
         * In milliseconds; stays 0 until a writer sets it.
         */
        @JvmField
        var creationTimeInMs: Long = 0L

        /**
         * Null until a writer names itself.
         */
        @JvmField
        var writer: String? = null
    }

    class NgpDeviceIdStoreBlob : StoreBlob() {
        @JvmField
        var deviceIdToken: String? = null
    }

    class NgpSsoStoreBlob : StoreBlob() {
        @JvmField
        var ssoToken: String? = null
    }

    class LogoutStoreBlob : StoreBlob() {
        @JvmField
        var sharedSignOutTime: Long = 0L
    }

    class FeatureFlagsBlob : StoreBlob() {
        /**
         * Null means no list was given, which differs from an empty list.
         */
        @JvmField
        var flags: List<ProfileFeatureFlags>? = null
    }

    /** The flags kept for one profile. */
    class ProfileFeatureFlags {
        /**
         * Identifies the profile the flags below belong to.
         */
        @JvmField
        var profileGuid: String? = null

        /**
         * Starts false, so a new profile counts as not yet having seen the tooltip.
         */
        @JvmField
        var autoHandleToolTipShown: Boolean = false
    }
}
