/*
 * Drives the SDK from the host the way a game engine would. onCreate first touches the SDK's
 * singleton and platform, then builds the two wrappers around one bridge value. playSession then
 * runs the wrapper calls in a fixed order through call, which prints each outcome instead of
 * throwing. The nested subclasses implement the wrappers' native callbacks by printing them, so
 * what the SDK sends back shows as "[native]" lines between the "[engine]" lines of the calls. The
 * activity must be created before playSession, because both wrapper fields are set only in
 * onCreate.
 */
package example

import android.app.Activity
import android.os.Bundle
import com.Calbetor.NetflixSDK.NetflixSDKCloudSavesWrapper
import com.Calbetor.NetflixSDK.NetflixSDKWrapper
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Stands in for the engine's game activity: gets the SDK's root, builds the game's two SDK wrappers as the engine
 * does (with itself and a native bridge pointer) and calls their methods. The wrappers' `native` callbacks, which
 * the engine implements in C++, are implemented here by printing what they receive.
 */
class GameActivity : Activity() {
    /**
     * Both wrapper fields are lateinit and set only in onCreate; reading either before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sdk: NetflixSDKWrapper
    lateinit var cloudSaves: NetflixSDKCloudSavesWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SDK's start: the dependency graph is built and its startup task starts the platform.
        try {
            // A failure here is printed with its cause chain rather than thrown, so the platform
            // lookup and the wrappers below are still tried.
            val games = NetflixGames.instance
            println("[engine] NetflixGames.instance: ${games.javaClass.name}")
        } catch (e: Throwable) {
            println("[engine] NetflixGames.instance failed: ${describe(e)}")
        }
        val platform = NetflixPlatformProvider.getNetflixPlatform()
        // The platform is null when nothing has created it yet; the safe calls then print "null"
        // for both the class and the readiness instead of throwing.
        println("[engine] platform: ${platform?.javaClass?.name}, ready: ${platform?.isReady()}")
        // Both wrappers get the same BRIDGE, and the cloud-saves wrapper also takes sdk, so sdk
        // has to be built first.
        sdk = EngineSdkWrapper(this, BRIDGE)
        cloudSaves = EngineCloudSavesWrapper(this, BRIDGE, sdk)
    }

    /** What the game calls on the wrappers during a session; an API that is not joined yet says so. */
    fun playSession() {
        // The event handlers are registered first and unregistered last, so every call in between
        // runs while they are in place.
        call("registerEventHandlers") { sdk.registerEventHandlers() }
        call("isUserSignedIn") { sdk.isUserSignedIn() }
        call("requestPlayerAccess") { sdk.requestPlayerAccess() }
        call("getPreferredLanguage") { sdk.getPreferredLanguage() }
        call("setPreferredLanguage") { sdk.setPreferredLanguage("en") }
        call("shouldEnablePlayerAttribution") { sdk.shouldEnablePlayerAttribution() }
        call("showNetflixAccessButton") { sdk.showNetflixAccessButton() }
        call("hideNetflixAccessButton") { sdk.hideNetflixAccessButton() }
        // Every cloud-save call uses SLOT and the write comes first, so the read, resolve and
        // delete that follow address the slot written here.
        call("writePlayerBlob") { cloudSaves.writePlayerBlob(SLOT, byteArrayOf(1, 2, 3)) }
        call("readPlayerBlob") { cloudSaves.readPlayerBlob(SLOT) }
        call("getPlayerBlobs") { cloudSaves.getPlayerBlobs() }
        call("resolveConflict") { cloudSaves.resolveConflict(SLOT, true) }
        call("deletePlayerBlob") { cloudSaves.deletePlayerBlob(SLOT) }
        call("unregisterEventHandlers") { sdk.unregisterEventHandlers() }
    }

    /**
     * Runs one wrapper call and prints its outcome. UnsupportedOperationException is caught before
     * Throwable, so an API absent from the graph prints its own message instead of an exception
     * chain, and nothing thrown leaves playSession.
     */
    private fun call(name: String, block: () -> Any?) {
        try {
            val result = block()
            // A Unit result, from a method with no return value, prints as "called"; any other
            // value, null included, prints as it is, e.g. a Boolean false prints "name -> false".
            println("[engine] $name -> ${if (result == Unit) "called" else result}")
        } catch (e: UnsupportedOperationException) {
            println("[engine] $name -> its API is not joined to the SDK's graph yet")
        } catch (e: Throwable) {
            println("[engine] $name -> ${describe(e)}")
        }
    }

    /** The exception and its causes, one after another. */
    private fun describe(e: Throwable): String =
        generateSequence(e) { it.cause }.joinToString(" <- ") { t ->
            t.javaClass.simpleName + (t.message?.takeIf { it.isNotEmpty() }?.let { ": $it" } ?: "")
        }

    /** The engine's side of the SDK wrapper. */
    class EngineSdkWrapper(activity: Activity, bridge: Long) : NetflixSDKWrapper(activity, bridge) {
        /**
         * Each native callback only prints its arguments; printing the bridge shows which pointer
         * the wrapper handed back.
         */
        override fun nativeOnNetflixUIShown(unrealBridge: Long) {
            println("[native] nativeOnNetflixUIShown(bridge=$unrealBridge)")
        }

        override fun nativeOnPlayerAccessChanged(unrealBridge: Long, previousPlayerId: String, currentPlayerId: String) {
            println("[native] nativeOnPlayerAccessChanged(bridge=$unrealBridge, previous=$previousPlayerId, current=$currentPlayerId)")
        }

        override fun nativeOnRequestPlayerAccessComplete(unrealBridge: Long, success: Boolean) {
            println("[native] nativeOnRequestPlayerAccessComplete(bridge=$unrealBridge, success=$success)")
        }
    }

    /** The engine's side of the cloud-saves wrapper. */
    class EngineCloudSavesWrapper(activity: Activity, bridge: Long, sdk: NetflixSDKWrapper) :
        NetflixSDKCloudSavesWrapper(activity, bridge, sdk) {
        override fun nativeOnBlobConflictCallback(
            unrealBridge: Long,
            blobName: String,
            localSyncTimestamp: String,
            remoteSyncTimestamp: String,
            localBlob: ByteArray,
            remoteBlob: ByteArray,
        ) {
            // Only the sizes of the two blobs are printed, not their bytes.
            println(
                "[native] nativeOnBlobConflictCallback(bridge=$unrealBridge, blob=$blobName, local=$localSyncTimestamp " +
                    "(${localBlob.size} bytes), remote=$remoteSyncTimestamp (${remoteBlob.size} bytes))"
            )
        }

        override fun nativeOnGetPlayerBlobsCallback(unrealBridge: Long, blobNames: Array<String>) {
            println("[native] nativeOnGetPlayerBlobsCallback(bridge=$unrealBridge, blobs=${blobNames.toList()})")
        }

        override fun nativeOnReadPlayerBlobCallback(unrealBridge: Long, blobName: String, blobBuffer: ByteArray) {
            println("[native] nativeOnReadPlayerBlobCallback(bridge=$unrealBridge, blob=$blobName, ${blobBuffer.size} bytes)")
        }
    }

    companion object {
        /** The engine's native bridge pointer; any value stands in for it here. */
        const val BRIDGE = 0x5EEDL
        /**
         * The one slot name every blob call in playSession uses.
         */
        const val SLOT = "slot0"
    }
}
