/*
 * Turns security callbacks into analytics events, one branch per detection type. Each branch casts
 * the callback to its data class, reduces it to an active/inactive boolean plus an optional detail
 * string, and passes the boolean through setFlagReturningChange with that type's flag in the
 * companion object. reportTampering then builds a JSON payload and logs an AppTamperingDetected
 * event only if the boolean differs from the last one recorded for that type. The flags are
 * process-wide static state shared by every instance, so the change detection spans all callbacks
 * the process receives.
 */
package com.netflix.nfgsdk.internal

import com.google.gson.JsonObject
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.AppTamperingDetected
import com.netflix.cl.model.game.mobile.AppTamperingType
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.concurrent.atomic.AtomicInteger
import no.promon.shield.callbacks.AdbStatusData
import no.promon.shield.callbacks.CallbackData
import no.promon.shield.callbacks.CallbackHandler
import no.promon.shield.callbacks.CallbackType
import no.promon.shield.callbacks.DebuggerData
import no.promon.shield.callbacks.DeveloperOptionsData
import no.promon.shield.callbacks.EmulatedInputData
import no.promon.shield.callbacks.EmulatorData
import no.promon.shield.callbacks.ExtendedObserver
import no.promon.shield.callbacks.FilesystemScanningData
import no.promon.shield.callbacks.FilesystemWatchingData
import no.promon.shield.callbacks.HookingFrameworksData
import no.promon.shield.callbacks.KeyboardData
import no.promon.shield.callbacks.NativeCodeHooksData
import no.promon.shield.callbacks.RepackagingData
import no.promon.shield.callbacks.RootingData
import no.promon.shield.callbacks.ScreenMirroringData
import no.promon.shield.callbacks.ScreenreaderData
import no.promon.shield.callbacks.TaskHijackingData
import no.promon.shield.callbacks.UntrustedSourceAppData
import no.promon.shield.callbacks.VirtualSpaceAppData

@CallbackHandler
class ExtendedObserverImplementation : ExtendedObserver {
    /**
     * A null callbackData makes the subject null and falls to the else branch, so the typed
     * branches below never see null. Each cast relies on the reported callbackType matching the
     * data subclass; a mismatch would throw ClassCastException out of this method.
     */
    override fun handleCallback(callbackData: CallbackData?) {
        when (callbackData?.callbackType) {
            CallbackType.ADB_STATUS -> {
                callbackData.apply {
                    // Same pattern as every branch without extra logic: read one boolean, record
                    // it in the type's flag, and report with no detail string, so the payload
                    // carries only the status property.
                    val adbData = callbackData as AdbStatusData
                    val isActive = adbData.isAdbActive
                    reportTampering(
                        isActive,
                        AppTamperingType.adbStatus,
                        setFlagReturningChange(isActive, adbStatusFlag),
                        ""
                    )
                }
            }
            CallbackType.DEBUGGER -> {
                callbackData.apply {
                    val debuggerData = callbackData as DebuggerData
                    val isActive = debuggerData.isRunningUnderDebugger
                    reportTampering(
                        isActive,
                        AppTamperingType.debugger,
                        setFlagReturningChange(isActive, debuggerFlag),
                        ""
                    )
                }
            }
            CallbackType.DEVELOPER_OPTIONS -> {
                callbackData.apply {
                    val developerOptionsData = callbackData as DeveloperOptionsData
                    val isActive = developerOptionsData.isDeveloperOptionsEnabled
                    reportTampering(
                        isActive,
                        AppTamperingType.developerOptions,
                        setFlagReturningChange(isActive, developerOptionsFlag),
                        ""
                    )
                }
            }
            CallbackType.EMULATED_INPUT -> {
                callbackData.apply {
                    val emulatedInputData = callbackData as EmulatedInputData
                    val isActive = emulatedInputData.isInputEmulated
                    reportTampering(
                        isActive,
                        AppTamperingType.emulatedInput,
                        setFlagReturningChange(isActive, emulatedInputFlag),
                        ""
                    )
                }
            }
            CallbackType.EMULATOR -> {
                callbackData.apply {
                    val emulatorData = callbackData as EmulatorData
                    val isActive = emulatorData.isRunningOnEmulator
                    reportTampering(
                        isActive,
                        AppTamperingType.emulator,
                        setFlagReturningChange(isActive, emulatorFlag),
                        ""
                    )
                }
            }
            CallbackType.FILESYSTEM_SCANNING -> {
                callbackData.apply {
                    // isActive comes only from isSuspiciousFileDetected; the SUID/SGID and su
                    // checks below only choose which decrypted fragments are concatenated into the
                    // detail. If neither is set, the detail is empty and reportTampering adds no
                    // detail property.
                    val filesystemScanningData = callbackData as FilesystemScanningData
                    val isActive = filesystemScanningData.isSuspiciousFileDetected
                    reportTampering(
                        isActive,
                        AppTamperingType.filesystemScanning,
                        setFlagReturningChange(isActive, filesystemScanningFlag),
                        "${if (filesystemScanningData.isSuidOrSgidDetected) GameAppContext.decryptString("") else ""}" +
                            if (filesystemScanningData.isSuDetected) GameAppContext.decryptString("") else ""
                    )
                }
            }
            CallbackType.FILESYSTEM_WATCHING -> {
                callbackData.apply {
                    val filesystemWatchingData = callbackData as FilesystemWatchingData
                    // Either indicator alone marks the state active, and the detail (decrypted
                    // prefix plus the suspicious file name) is built only when active, so an
                    // inactive report has no detail property.
                    val isActive = filesystemWatchingData.isSuidOrSgidDetected || filesystemWatchingData.isSuDetected
                    reportTampering(
                        isActive,
                        AppTamperingType.filesystemWatching,
                        setFlagReturningChange(isActive, filesystemWatchingFlag),
                        if (isActive) "${GameAppContext.decryptString("")}${filesystemWatchingData.suspiciousFileName}" else ""
                    )
                }
            }
            CallbackType.HOOKING_FRAMEWORKS -> {
                callbackData.apply {
                    val hookingFrameworksData = callbackData as HookingFrameworksData
                    val isActive = hookingFrameworksData.areHookingFrameworksPresent
                    // The flag is updated before the guard block and its result is kept in
                    // flagChanged, so the recorded state is the same whether or not reporting
                    // happens later.
                    val flagChanged = setFlagReturningChange(isActive, hookingFrameworksFlag)
                    // Integrity guard: only entered once guardValue no longer holds its initial value
                    if ((guardValue xor 0x1115) != 0) {
                        while (true) {
                            val current = guardValue
                            when (current + 351) {
                                24 -> while (true) guardValue = guardValue shr 49
                                157 -> while (true) guardValue *= 108
                                230 -> while (true) guardValue += current
                            }
                        }
                    }
                    // Reporting runs only after the guard block is passed.
                    reportTampering(
                        isActive,
                        AppTamperingType.hookingFrameworks,
                        flagChanged,
                        ""
                    )
                }
            }
            CallbackType.KEYBOARD -> {
                callbackData.apply {
                    val keyboardData = callbackData as KeyboardData
                    val isActive = keyboardData.isKeyboardUntrusted
                    val flagChanged = setFlagReturningChange(isActive, keyboardFlag)
                    // The keyboard package name is passed through unchanged; if it is empty,
                    // reportTampering adds no detail property.
                    val keyboardPackageName: String = keyboardData.keyboardPackageName
                    reportTampering(isActive, AppTamperingType.keyboard, flagChanged, keyboardPackageName)
                }
            }
            CallbackType.NATIVE_CODE_HOOKS -> {
                callbackData.apply {
                    val nativeCodeHooksData = callbackData as NativeCodeHooksData
                    val isActive = nativeCodeHooksData.areNativeCodeHooksPresent
                    // The change check uses isActive while the report reads
                    // areNativeCodeHooksPresent again from the data object.
                    val flagChanged = setFlagReturningChange(isActive, nativeCodeHooksFlag)
                    reportTampering(
                        nativeCodeHooksData.areNativeCodeHooksPresent,
                        AppTamperingType.nativeCodeHooks,
                        flagChanged,
                        ""
                    )
                }
            }
            CallbackType.REPACKAGING -> {
                callbackData.apply {
                    val repackagingData = callbackData as RepackagingData
                    val isActive = repackagingData.isRepackaged
                    reportTampering(
                        isActive,
                        AppTamperingType.repackaging,
                        setFlagReturningChange(isActive, repackagingFlag),
                        ""
                    )
                }
            }
            CallbackType.ROOTING -> {
                callbackData.apply {
                    val rootingData = callbackData as RootingData
                    // Active when rooting is certain or the probability is strictly above 50. For
                    // example, probability 50 without certainty gives inactive and 51 gives
                    // active. The detail always holds a decrypted prefix plus the probability, so
                    // it is never empty and is added even when the state is inactive.
                    val isActive = rootingData.isDeviceCertainlyRooted || rootingData.rootingProbability > 50
                    reportTampering(
                        isActive,
                        AppTamperingType.rooting,
                        setFlagReturningChange(isActive, rootingFlag),
                        "${GameAppContext.decryptString("")}${rootingData.rootingProbability}"
                    )
                }
            }
            CallbackType.SCREEN_MIRRORING -> {
                callbackData.apply {
                    val mirroringData = callbackData as ScreenMirroringData
                    // The detail always ends with whether mirroring is blocked, so it is non-empty
                    // even when no mirroring is detected.
                    val isActive = mirroringData.isScreenMirroringDetected
                    reportTampering(
                        isActive,
                        AppTamperingType.screenMirroring,
                        setFlagReturningChange(isActive, screenMirroringFlag),
                        "${GameAppContext.decryptString("")}${mirroringData.isScreenMirroringBlocked}"
                    )
                }
            }
            CallbackType.SCREENREADER -> {
                callbackData.apply {
                    val screenreaderData = callbackData as ScreenreaderData
                    val isActive = screenreaderData.isUntrustedScreenreaderPresent
                    val flagChanged = setFlagReturningChange(isActive, screenreaderFlag)
                    // Only the package name at index 0 is reported, even if the data holds more
                    // than one untrusted screen reader.
                    val screenReaderPackageName: String = screenreaderData.getUntrustedScreenreaderPackageName(0)
                    // Unlike the hooking branch, this report is issued before the guard block, so
                    // the event is logged whatever the guard does afterwards.
                    reportTampering(
                        isActive,
                        AppTamperingType.screenreader,
                        flagChanged,
                        screenReaderPackageName
                    )
                    // Integrity guard: only entered once guardValue no longer holds its initial value
                    if ((guardValue xor 0x1115) != 0) {
                        while (true) {
                            val current = guardValue
                            var next = when (current + 299) {
                                17 -> guardValue xor 0x6bf
                                109 -> (current + current) % 105
                                else -> continue
                            }
                            while (true) {
                                guardValue = next
                                next = guardValue xor 0x6bf
                            }
                        }
                    }
                }
            }
            CallbackType.TASK_HIJACKING -> {
                callbackData.apply {
                    val taskHijackingData = callbackData as TaskHijackingData
                    // The callback itself counts as a detection, so the state is always true. The
                    // first callback moves the flag from -1 to 1 and logs an event; later ones
                    // find 1 already stored, report no change, and log nothing.
                    val isActive = true
                    val flagChanged = setFlagReturningChange(isActive, taskHijackingFlag)
                    reportTampering(
                        isActive,
                        AppTamperingType.taskHijacking,
                        flagChanged,
                        "${GameAppContext.decryptString("")}${taskHijackingData.offendingAppActivity} ${taskHijackingData.offendingTaskAffinity}"
                    )
                }
            }
            CallbackType.UNTRUSTED_SOURCE_APP -> {
                callbackData.apply {
                    val untrustedSourceAppData = callbackData as UntrustedSourceAppData
                    val isActive = untrustedSourceAppData.isUntrustedSourceAppPresent
                    reportTampering(
                        isActive,
                        AppTamperingType.untrustedSourceApp,
                        setFlagReturningChange(isActive, untrustedSourceAppFlag),
                        ""
                    )
                }
            }
            CallbackType.VIRTUAL_SPACE_APP -> {
                callbackData.apply {
                    val virtualSpaceAppData = callbackData as VirtualSpaceAppData
                    val isActive = virtualSpaceAppData.isAppInVirtualSpace
                    val flagChanged = setFlagReturningChange(isActive, virtualSpaceAppFlag)
                    // The package name of the virtual space app becomes the detail; an empty name
                    // leaves the detail property out.
                    val virtualSpaceAppPackageName: String = virtualSpaceAppData.virtualSpaceAppPackageName
                    reportTampering(
                        isActive,
                        AppTamperingType.virtualSpaceApp,
                        flagChanged,
                        virtualSpaceAppPackageName
                    )
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    companion object {
        @JvmField
        var guardValue: Int = 4373
        @JvmField
        val adbStatusFlag = AtomicInteger(-1)
        @JvmField
        val debuggerFlag = AtomicInteger(-1)
        @JvmField
        val developerOptionsFlag = AtomicInteger(-1)
        @JvmField
        val emulatedInputFlag = AtomicInteger(-1)
        @JvmField
        val emulatorFlag = AtomicInteger(-1)
        @JvmField
        val filesystemScanningFlag = AtomicInteger(-1)
        @JvmField
        val filesystemWatchingFlag = AtomicInteger(-1)
        @JvmField
        val hookingFrameworksFlag = AtomicInteger(-1)
        @JvmField
        val keyboardFlag = AtomicInteger(-1)
        @JvmField
        val nativeCodeHooksFlag = AtomicInteger(-1)
        @JvmField
        val repackagingFlag = AtomicInteger(-1)
        @JvmField
        val rootingFlag = AtomicInteger(-1)
        @JvmField
        val screenMirroringFlag = AtomicInteger(-1)
        @JvmField
        val screenreaderFlag = AtomicInteger(-1)
        @JvmField
        val taskHijackingFlag = AtomicInteger(-1)
        @JvmField
        val untrustedSourceAppFlag = AtomicInteger(-1)
        @JvmField
        val virtualSpaceAppFlag = AtomicInteger(-1)

        @JvmStatic
        fun setFlagReturningChange(value: Boolean, flag: AtomicInteger) : Boolean {
            // getAndSet swaps atomically, so if callbacks of one type arrive concurrently, exactly
            // one caller sees a given transition. For example, starting at -1 with value true, old
            // is -1 and the result is true; a second true finds 1 and returns false; a later false
            // finds 1 and returns true.
            val oldVal = flag.getAndSet(if (value) 1 else 0)
            return oldVal != (if (value) 1 else 0)
        }

        @JvmStatic
        fun reportTampering(
            isActive: Boolean,
            appTamperingType: AppTamperingType,
            flagChanged: Boolean,
            additionalData: String
        ) {
            val jsonObject = JsonObject()
            // The status property is always present; its decrypted value is chosen by isActive.
            jsonObject.addProperty(GameAppContext.decryptString(""), GameAppContext.decryptString(if (isActive) "" else ""))
            if (additionalData.isNotEmpty())
                // An empty detail string adds no second property, so the payload may hold one
                // property or two.
                jsonObject.addProperty(GameAppContext.decryptString(""), additionalData)

            // issue a CL event for these
            if (flagChanged) {
                // The event carries the detection type, the serialized JSON and the current
                // gameplay session id from NetflixPlatformProvider, tying the report to the
                // session in progress when the state changed.
                val clDiscreteEvent = AppTamperingDetected(
                    appTamperingType,
                    jsonObject.toString(),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
                Logger.logEvent(clDiscreteEvent)
            }
        }
    }
}
