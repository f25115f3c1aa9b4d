/*
 * Inspects the app's own package through PackageManager and stores the results in public boolean
 * fields. It checks whether a named permission has signature protection and whether the app
 * requests that permission. It checks whether NgpContentProvider is enabled, exported, grants URI
 * permissions and uses given read and write permissions. It also checks whether any signing
 * certificate's issuer contains a given text. Construction runs the signature check, then the
 * permission and provider check, so a new instance already holds results; calling either check
 * again refreshes its fields. Each lookup failure is logged and counts as false, and the companion
 * hands out one shared instance.
 */
package com.netflix.mediaclient.util

import android.app.Application
import android.content.ComponentName
import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.cp.NgpContentProvider
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale

public class PackageSecurityChecker(@JvmField val application: Application) {

    public companion object PackageSecurityCheckerCompanion {
        @JvmField
        var instance: PackageSecurityChecker? = null

        public fun getInstance(context: Context): PackageSecurityChecker {
            // Double-checked creation: the lock is taken only while no instance exists, and the
            // second null check stops two racing callers from each building one.
            return instance ?: synchronized(this) {
                // Stores the application context, so an Activity passed in is not retained.
                instance ?: PackageSecurityChecker(context.applicationContext as Application).also {
                    instance = it
                }
            }
        }
    }

    @JvmField
    var signaturePermissionGranted = false

    @JvmField
    var permissionRequested = false

    @JvmField
    var providerConfigured = false

    @JvmField
    var debugSigned = false

    @JvmField
    var issuedByTrustedCa = false

    init {
        this.checkSignatures()
        this.checkPermissionsAndProvider()
    }

    /**
     * The three results are computed independently; an exception in one sets only that flag to
     * false.
     */
    public fun checkPermissionsAndProvider() {
        // 128 == PackageManager.GET_META_DATA, 2 == PermissionInfo.PROTECTION_SIGNATURE
        this.signaturePermissionGranted = try {
            // Exact equality with 2, so a protection level with extra flag bits set, such as 0x12,
            // counts as false.
            this.application.getPackageManager()
                .getPermissionInfo(EncodedStrings.decode(""), 128).protectionLevel == 2
        } catch (e: Exception) {
            Log.warnWithArgs(EncodedStrings.decode(""), EncodedStrings.decode(""), e)
            false
        }

        // 4096 == PackageManager.GET_PERMISSIONS
        this.permissionRequested = try {
            val requestedPermissions = this.application.getPackageManager()
                .getPackageInfo(this.application.getPackageName(), 4096).requestedPermissions
            // A null requestedPermissions array throws on !!, and the catch turns that into false.
            requestedPermissions!!.contains(EncodedStrings.decode(""))
        } catch (e: Exception) {
            Log.warnWithArgs(EncodedStrings.decode(""), EncodedStrings.decode(""), e)
            false
        }

        this.providerConfigured = try {
            val providerInfo = this.application.getPackageManager().getProviderInfo(
                ComponentName(this.application.getPackageName(), NgpContentProvider::class.java.name),
                128
            )
            // All five provider conditions must hold at the same time.
            providerInfo.enabled && providerInfo.exported && providerInfo.grantUriPermissions &&
                providerInfo.readPermission == EncodedStrings.decode("") &&
                providerInfo.writePermission == EncodedStrings.decode("")
        } catch (e: Exception) {
            Log.warnWithArgs(EncodedStrings.decode(""), EncodedStrings.decode(""), e)
            false
        }
    }

    /**
     * Parses each signing certificate as X.509 and stops at the first one whose lower-cased issuer
     * name contains a fixed substring. Locale.ROOT keeps case folding independent of the device
     * locale, such as Turkish dotted i.
     */
    public fun checkSignatures() {
        var trusted = false
        try {
            // 64 == PackageManager.GET_SIGNATURES
            val packageInfo = this.application.getPackageManager()
                .getPackageInfo(this.application.getPackageName(), 64)
            val certificateFactory = CertificateFactory.getInstance(EncodedStrings.decode(""))
            val signatures = packageInfo.signatures
            // A missing signatures array throws on !! and, like any parse failure, leaves the
            // result false.
            for (signature in signatures!!) {
                val bytes = signature.toByteArray()
                val certificate = certificateFactory.generateCertificate(ByteArrayInputStream(bytes))
                val issuerName = (certificate as X509Certificate).issuerDN.name
                Log.debug(EncodedStrings.decode(""), EncodedStrings.decode("") + issuerName)
                if (issuerName!!.lowercase(Locale.ROOT).contains(EncodedStrings.decode(""))) {
                    trusted = true
                    break
                }
            }
        } catch (e: Exception) {
            Log.warnWithArgs(EncodedStrings.decode(""), EncodedStrings.decode(""), e)
        }
        // Assigned after the try, so a failing check overwrites an earlier true with false.
        this.issuedByTrustedCa = trusted
    }
}
