/*
 * Bundles the local logger and error reporter that the client logger requests through
 * Platform.PlatformImpl; both are created once in the constructor, each keeps a reference back to
 * this platform, and the getters return them unchanged.
 */
package app.clientlog;

import com.netflix.cl.Platform;

public final class ClientPlatform implements Platform.PlatformImpl
{
    public final Platform.LocalLogger localLogger;

    public final Platform.ErrorReporter errorReporter;

    public ClientPlatform()
    {
        this.localLogger = new PlatformLogger(this);
        this.errorReporter = new NoopErrorReporter(this);
    }

    @Override
    public Platform.LocalLogger getLocalLogger()
    {
        return this.localLogger;
    }

    @Override
    public Platform.ErrorReporter getErrorReporter()
    {
        return this.errorReporter;
    }
}
