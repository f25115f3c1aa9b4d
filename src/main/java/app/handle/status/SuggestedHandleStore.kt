package app.handle.status

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AgentConfig
import com.netflix.mediaclient.util.PreferenceUtils
import belnolor.CacheHandle
import belnolor.BelnoLorAgent

/**
 * Keeps the auto-generated handles served to the player, persisted in the shared preferences
 * so that they survive an app restart.
 */
class SuggestedHandleStore(
    private val context: Context,
    cacheHandle: CacheHandle,
) {
    private val profileInfo: BelnoLorAgent = cacheHandle
    var handles = ArrayList<String>()

    init {
        // Restore the handles recorded before the app was restarted.
        val data = (PreferenceUtils.getString2(context, LoggingExceptionHandler.decodeString(""), null))
        if (data != null) {
            try {
                val listType = SuggestedHandleListType().type
                handles = AgentConfig.gson.fromJson(data, listType)
            } catch (e: Exception) {
                Log.debugFormat(
                    LoggingExceptionHandler.decodeString(""),
                    LoggingExceptionHandler.decodeString(""),
                    e
                )
                Logger.INSTANCE.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.identity,
                        ErrorDetails(
                            LoggingExceptionHandler.decodeString(""),
                            ErrorCode.LOAD_FAILED.toString(),
                            false,
                            e.stackTraceToString(),
                            null
                        ),
                        (profileInfo as CacheHandle).id
                    )
                )
            }
        }
    }

    /**
     * Records an automatically provided name in case the player desires to continue using it.
     * @param handle The name to remember
     */
    fun record(handle: String) {
        if (handle.isNotBlank()) {
            handles.add(handle)
            val json = AgentConfig.gson.toJson(handles)
            PreferenceUtils.putString(context, LoggingExceptionHandler.decodeString(""), json)
            Log.debug(LoggingExceptionHandler.decodeString(""), LoggingExceptionHandler.decodeString("") + json)
        }
    }

    /**
     * Clears the handles from the running list of handles and also from the shared preferences.
     */
    fun clearHandles() {
        handles.clear()
        PreferenceUtils.putString(context, LoggingExceptionHandler.decodeString(""), null)
    }
}
