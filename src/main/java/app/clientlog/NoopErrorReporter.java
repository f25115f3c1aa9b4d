/*
 * Error reporter for the client logger that discards every handled-exception report; both
 * overloads have empty bodies, and the platform reference is only stored.
 */
package app.clientlog;

import com.netflix.cl.Platform;

class NoopErrorReporter implements Platform.ErrorReporter
{
    final ClientPlatform platform;

    public NoopErrorReporter(ClientPlatform platform)
    {
        this.platform = platform;
    }

    @Override
    public void logHandledException(String message)
    {
    }

    @Override
    public void logHandledException(String message, Throwable t)
    {
    }
}
