/*
 * Receives the feature flags blob, or null, once a store read finishes.
 */
package app.net

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

fun interface FeatureFlagsCallback {
    fun onFeatureFlags(featureFlagsBlob: NgpStoreApi.FeatureFlagsBlob?)
}
