/*
 * Handles crashes for client logging. installHandler wraps the current default uncaught-exception
 * handler with one that turns the throwable into a logger Error, stores its JSON under crashKey
 * and commits the preferences, then passes the crash to the earlier handler. ClientLogSetup
 * installs this handler during initLogging. reportException instead logs a caught throwable
 * straight away as an ExceptionOccurred event. The string fields are filled by initStrings when
 * the class loads.
 */
package app.clientlog;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsStore;

import org.json.JSONException;

import v1.ErrorContext;

public abstract class CrashHandler
{
    static String crashKey;
    static String errorSource;
    static String uncaughtMessage;
    static String handlerMessage;
    static String errorSourceName;
    static String reportErrorMessage;
    static String tag;
    static String handlerTag;
    static String saveErrorMessage;

    static
    {
        initStrings(false);
    }

    public static void installHandler(final ErrorContext ctx)
    {
        // Captured before it is replaced, so the new handler can forward to it.
        final Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();

        final Thread.UncaughtExceptionHandler newHandler = ((thread, throwable) ->
        {
            Log.debug(handlerTag, handlerMessage);
            Context context = ctx.context;
            Log.debug(tag, handlerMessage);

            com.netflix.cl.model.Error error = ExtCLUtils.toError(errorSourceName, null, throwable);
            Log.debugFormat(tag, uncaughtMessage, error);

            try
            {
                // Stored and committed before the crash is forwarded, because the earlier handler
                // may end the process.
                PrefsStore.putString(context, crashKey, error.toJSONObject().toString());
                PrefsStore.commitPrefs(context);
            }
            catch (JSONException e)
            {
                // A JSON failure only skips saving; the crash is still passed on below.
                Log.warnWithArgs(tag, saveErrorMessage, e);
            }

            // Runs whichever handler was the default before installHandler, after the record has
            // been stored.
            originalHandler.uncaughtException(thread, throwable);
        });
        Thread.setDefaultUncaughtExceptionHandler(newHandler);
    }

    /**
     * Sends a caught throwable as an ExceptionOccurred event with Boolean.FALSE and the Error's
     * JSON text; if JSON conversion fails, no event is sent and only a warning is logged.
     */
    public static void reportException(Throwable t)
    {
        try
        {
            com.netflix.cl.model.Error error = ExtCLUtils.toError(errorSource, t);
            Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, error.toJSONObject().toString()));
        }
        catch (JSONException e)
        {
            Log.warnWithArgs(tag, reportErrorMessage, t);
        }
    }

    /**
     * Passing true assigns the fields twice, giving the same values.
     */
    public static void initStrings(boolean is)
    {
        if (is) {
            initStrings(false);
        }
        errorSource = ConnectionTracker.decodeString("");
        uncaughtMessage = ConnectionTracker.decodeString("");
        handlerMessage = ConnectionTracker.decodeString("");
        errorSourceName = ConnectionTracker.decodeString("");
        reportErrorMessage = ConnectionTracker.decodeString("");
        tag = ConnectionTracker.decodeString("");
        crashKey = ConnectionTracker.decodeString("");
        handlerTag = ConnectionTracker.decodeString("");
        saveErrorMessage = ConnectionTracker.decodeString("");
    }
}
