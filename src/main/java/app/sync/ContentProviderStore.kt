/*
 * Base for a store that finds content providers published by apps signed with this app's key and
 * turns their package names into provider URIs. getProviderUris asks the package manager for
 * providers matching one intent action and keeps signature matches. It then drops any package
 * listed in the sync agent's config option block and parses the rest into URIs. The companion
 * supplies thread-pool sizes for the per-instance executor and the decoder used for every log,
 * action and URI string here.
 */
package app.sync

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.platform.agents.AgentProvider
import app.platform.agents.AgentRegistry
import app.user2.SsoAgent
import app.user2.UserSyncAgent
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class ContentProviderStore(
    /** The client platform context. */
    @JvmField val clientContext: PlatformClientContext,
    /** The services registry. */
    val services: AgentProvider,
) : NgpStoreApi {

    companion object {
        var opaqueState = 4249
        var keyTable: CharArray? = null
        /**
         * Processor count is clamped to the range 2 to 32, so 1 core gives 2, 8 gives 8 and 64
         * gives 32.
         */
        val corePoolSize = maxOf(minOf(Runtime.getRuntime().availableProcessors(), 32), 2)
        /**
         * Four times the core size, capped at 32, so a core size of 2 gives 8 and 8 gives 32.
         */
        val maxPoolSize = minOf(corePoolSize * 4, 32)

        /**
         * Builds the 32767-entry key table once, on first use, and then XORs each input char with
         * the entry at the same offset; the result array starts zero-filled, so the addition acts
         * as plain assignment.
         */
        @JvmStatic
        fun decodeString(src: String): String {
            if (keyTable == null) {
                val newTable = CharArray(32767)
                var carry = 3 // initial seed
                for (i in 0 until 32767) {
                    // Every table value falls in 0 to 62, so decoding changes only the low six
                    // bits of a char.
                    carry = (carry + (carry xor i) + 67) % 63
                    newTable[i] = carry.toChar()
                }
                keyTable = newTable
            }

            val key = keyTable!!
            val result = CharArray(src.length)
            val chars = src.toCharArray()

            for (offset in src.indices) {
                result[offset] = (result[offset].code + (chars[offset].code xor key[offset].code)).toChar()
            }

            return String(result)
        }
    }

    /** The executor of this store. */
    @JvmField val executor = ThreadPoolExecutor(
        corePoolSize, maxPoolSize, 60, TimeUnit.SECONDS, LinkedBlockingQueue()
    )

    fun getProviderUris(): List<Uri> {
        // The registry's SSO agent must also be a UserSyncAgent, because it is cast to one further
        // down.
        val sso = (services as AgentRegistry).getAgent(SsoAgent::class.java) as SsoAgent
        val context = clientContext.getContext()
        Log.debug(decodeString(""), decodeString(""))
        val providers = mutableListOf<String>()
        val nfgIntent = Intent().apply {
            action = decodeString("")
        }
        // Flags 0 applies no extra filtering, so every provider answering the action is returned
        // for the signature check.
        val queryResults = context.packageManager.queryIntentContentProviders(nfgIntent, 0)
        // Entries with a null providerInfo or package name are skipped before the signature
        // comparison.
        for (u in queryResults){
            // only the apps signed as this one share its store
            if(u?.providerInfo?.packageName != null && context.packageManager.checkSignatures(context.packageName, u.providerInfo.packageName) == PackageManager.SIGNATURE_MATCH){
                Log.debug(decodeString(""), decodeString("") + u.providerInfo.packageName)
                providers.add(u.providerInfo.packageName)
            }
        }

        val sync = sso as UserSyncAgent
        // A null option block means no exclusion list, so every signature-matched package is kept.
        val optionBlock = sync.configCache.value.config().optionBlock
        val gamedataConfig = if (optionBlock != null) {
            val packageNames = optionBlock.values
            if ((opaqueState xor 0x1099) != 0) {
                while (true) {
                    val current = opaqueState
                    val probe = current + 52
                    if (probe != 16) {
                        if (probe == 206) {
                            while (true) {
                                opaqueState = opaqueState % 55 % 9
                            }
                        }
                        if (probe == 385) {
                            while (true) {
                                opaqueState %= 122
                            }
                        }
                        if (probe != 446) {
                            continue
                        }
                    } else {
                        opaqueState = current xor 0x19d1
                    }
                    opaqueState = opaqueState + current + current
                    break
                }
            }
            packageNames
        } else {
            null
        }
        // The config is read a second time here, and a missing block gives an empty list so
        // nothing is excluded.
        val gamedataAllowlist = if (gamedataConfig == null) emptyList() else sync.configCache.value.config().optionBlock?.values!!
        val uris = mutableListOf<Uri>()
        // Package names serve as provider authorities; listed ones are only logged, the rest get a
        // decoded prefix and suffix around them.
        for (authority in providers) {
            if(gamedataAllowlist.contains(authority)){
                Log.debug(decodeString(""), decodeString("") + authority)
            }else{
                uris.add(Uri.parse(decodeString("") + authority + decodeString("")))
            }
        }
        // The caller gets a read-only view of the list.
        return Collections.unmodifiableList(uris)
    }
}
