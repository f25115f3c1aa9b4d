/*
 * Sends the client logger's own log lines to the app Log under a single tag, logTag, which
 * initStrings sets when the class loads. isDebug always returns true. The formatted error overload
 * goes to Log.warnWithArgs, while the plain one uses Log.error.
 */
package app.clientlog;

import com.netflix.cl.Platform;
import com.netflix.mediaclient.Log;

class PlatformLogger implements Platform.LocalLogger
{

    final ClientPlatform platform;

    public PlatformLogger(ClientPlatform platform)
    {
        this.platform = platform;
    }

    static String logTag;

    static
    {
        // Reading ConnectionTracker.mixer loads that class before initStrings calls decodeString.
        ConnectionTracker.mixer = 7324;
        initStrings(false);
    }

    public static void initStrings(boolean resetFirst)
    {
        if (resetFirst) {
            initStrings(false);
        }
        logTag = ConnectionTracker.decodeString("");
    }

    @Override
    public boolean isDebug()
    {
        return true;
    }

    @Override
    public void debug(String message)
    {
        Log.debug(logTag, message);
    }

    @Override
    public void error(String message)
    {
        Log.error(logTag, message);
    }

    @Override
    public void debug(String message, Object... args)
    {
        Log.debugFormat(logTag, message, args);
    }

    @Override
    public void error(String message, Object... args)
    {
        Log.warnWithArgs(logTag, message, args);
    }
}
