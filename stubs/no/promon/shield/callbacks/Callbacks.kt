// Stand-in for the app-shielding runtime's callback API (no.promon.shield.callbacks), which can't be had:
// only the types that ExtendedObserverImplementation names. The runtime itself (its checks, and the handing of
// callbacks to the observer) is not here; a host that detects something builds the data and calls the observer.
package no.promon.shield.callbacks

/** Marks the class that the runtime hands its callbacks to. */
@Target(AnnotationTarget.CLASS)
annotation class CallbackHandler

enum class CallbackType {
    ADB_STATUS, DEBUGGER, DEVELOPER_OPTIONS, EMULATED_INPUT, EMULATOR, FILESYSTEM_SCANNING, FILESYSTEM_WATCHING,
    HOOKING_FRAMEWORKS, KEYBOARD, NATIVE_CODE_HOOKS, REPACKAGING, ROOTING, SCREEN_MIRRORING, SCREENREADER,
    TASK_HIJACKING, UNTRUSTED_SOURCE_APP, VIRTUAL_SPACE_APP,
}

/** One detection result, of the kind its [callbackType] names. */
abstract class CallbackData(val callbackType: CallbackType)

interface ExtendedObserver {
    fun handleCallback(callbackData: CallbackData?)
}

class AdbStatusData(val isAdbActive: Boolean) : CallbackData(CallbackType.ADB_STATUS)

class DebuggerData(val isRunningUnderDebugger: Boolean) : CallbackData(CallbackType.DEBUGGER)

class DeveloperOptionsData(val isDeveloperOptionsEnabled: Boolean) : CallbackData(CallbackType.DEVELOPER_OPTIONS)

class EmulatedInputData(val isInputEmulated: Boolean) : CallbackData(CallbackType.EMULATED_INPUT)

class EmulatorData(val isRunningOnEmulator: Boolean) : CallbackData(CallbackType.EMULATOR)

class FilesystemScanningData(
    val isSuspiciousFileDetected: Boolean,
    val isSuidOrSgidDetected: Boolean,
    val isSuDetected: Boolean,
) : CallbackData(CallbackType.FILESYSTEM_SCANNING)

class FilesystemWatchingData(
    val isSuidOrSgidDetected: Boolean,
    val isSuDetected: Boolean,
    val suspiciousFileName: String?,
) : CallbackData(CallbackType.FILESYSTEM_WATCHING)

class HookingFrameworksData(val areHookingFrameworksPresent: Boolean) : CallbackData(CallbackType.HOOKING_FRAMEWORKS)

class KeyboardData(val isKeyboardUntrusted: Boolean, val keyboardPackageName: String) : CallbackData(CallbackType.KEYBOARD)

class NativeCodeHooksData(val areNativeCodeHooksPresent: Boolean) : CallbackData(CallbackType.NATIVE_CODE_HOOKS)

class RepackagingData(val isRepackaged: Boolean) : CallbackData(CallbackType.REPACKAGING)

class RootingData(val isDeviceCertainlyRooted: Boolean, val rootingProbability: Int) : CallbackData(CallbackType.ROOTING)

class ScreenMirroringData(
    val isScreenMirroringDetected: Boolean,
    val isScreenMirroringBlocked: Boolean,
) : CallbackData(CallbackType.SCREEN_MIRRORING)

class ScreenreaderData(
    val isUntrustedScreenreaderPresent: Boolean,
    private val untrustedScreenreaderPackageNames: List<String>,
) : CallbackData(CallbackType.SCREENREADER) {
    fun getUntrustedScreenreaderPackageName(index: Int): String = untrustedScreenreaderPackageNames[index]
}

class TaskHijackingData(
    val offendingAppActivity: String?,
    val offendingTaskAffinity: String?,
) : CallbackData(CallbackType.TASK_HIJACKING)

class UntrustedSourceAppData(val isUntrustedSourceAppPresent: Boolean) : CallbackData(CallbackType.UNTRUSTED_SOURCE_APP)

class VirtualSpaceAppData(
    val isAppInVirtualSpace: Boolean,
    val virtualSpaceAppPackageName: String,
) : CallbackData(CallbackType.VIRTUAL_SPACE_APP)
