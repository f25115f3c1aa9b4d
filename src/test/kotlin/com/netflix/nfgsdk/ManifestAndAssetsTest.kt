/*
 * Reads the packaged manifest and assets through the application's PackageManager and
 * AssetManager. The tests find the androidx startup provider and its initializer entry, check that
 * the SDK activities use Theme_Nfgsdk and that the network-state permission is requested, and
 * decode the two blurred box-shot images.
 */
package com.netflix.nfgsdk

import android.content.ComponentName
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The manifest and assets that tools/aapt.sh packs, as the app sees them. */
@RunWith(RobolectricTestRunner::class)
class ManifestAndAssetsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startupProviderRunsTheSdkInitializer() {
        val provider = app.packageManager.getProviderInfo(
            ComponentName(app, "androidx.startup.InitializationProvider"),
            PackageManager.GET_META_DATA
        )
        // androidx startup's provider authority is the package name plus ".androidx-startup", so
        // it differs for each installed app.
        assertEquals("${app.packageName}.androidx-startup", provider.authority)
        // androidx startup lists initializers as meta-data whose key is the class name and whose
        // value is the string androidx.startup, so name and value read swapped here.
        assertEquals("androidx.startup", provider.metaData.getString("com.netflix.games.internal.NetflixSdkInitializer"))
    }

    @Test
    fun sdkActivitiesAreDeclaredWithTheSdkTheme() {
        listOf(
            "com.netflix.mediaclient.ui.auth.SdkAuthActivity",
            "com.netflix.mediaclient.ui.errors.SdkErrorActivity",
            "com.netflix.mediaclient.ui.web_view.ExternalLinkActivity",
            "com.netflix.mediaclient.ui.web_view.AccountWebViewActivity",
        ).forEach { name ->
            val info = app.packageManager.getActivityInfo(ComponentName(app, name), 0)
            // The activity name is the failure message, so a failure tells which activity has the
            // wrong theme.
            assertEquals(name, R.style.Theme_Nfgsdk, info.themeResource)
        }
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        // requestedPermissions is null when the manifest requests none, and the !! turns that case
        // into a test failure.
        assertTrue(requested!!.contains("android.permission.ACCESS_NETWORK_STATE"))
    }

    @Test
    fun boxShotBackdropsOpenAsImages() {
        // NetflixFragment's backdrops, read from file:///android_asset/
        listOf("BlurredBoxShot_Portrait.jpg", "BlurredBoxShot_Landscape.jpg").forEach { name ->
            app.assets.open(name).use { assertNotNull(name, BitmapFactory.decodeStream(it)) }
        }
    }
}
