/*
 * Gives callers a Handler bound to a dedicated background HandlerThread, started once per
 * instance; loading the class first forces SettingsHolder to initialize.
 */
package app.background;

import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundHandler implements HandlerProvider {
    public final Handler handler;

    static {
        Object settings = SettingsHolder.INSTANCE;
    }

    public BackgroundHandler() {
        HandlerThread thread = new HandlerThread(StringDecoder.decodeString(""));
        // The thread must be started before getLooper, which has no looper to return for a thread
        // that is not running.
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    @Override
    public final Handler getHandler() {
        return this.handler;
    }
}
