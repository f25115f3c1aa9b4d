/*
 * Decorates another AuthListener: each callback is logged at debug level, results are also applied
 * through AuthCheckHandler, and the call is then passed to the optional delegate.
 */
package belnolor;

import app.status.Envelope;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

class LoggingAuthListener implements AuthListener {
    /**
     * May be null, in which case each call ends after logging and handling.
     */
    AuthListener delegate;
    AuthCheckHandler authCheck;

    @Override
    public void onStatus(Status status) {
        String msg = new StringBuilder(statusPrefix).append(status).toString();
        Log.debug(logTag, msg);
        AuthListener inner = delegate;
        if (inner != null) {
            inner.onStatus(status);
        }
    }

    @Override
    public void onAuthResult(Envelope envelope) {
        String msg = new StringBuilder(resultPrefix).append(envelope).toString();
        Log.debug(logTag, msg);
        // The handler runs before the delegate, so the delegate sees the token and preferences
        // already updated.
        authCheck.handleAuthResult(envelope);
        AuthListener inner = delegate;
        if (inner != null) {
            inner.onAuthResult(envelope);
        }
    }

    static String resultPrefix;
    static String statusPrefix;
    static String logTag;

    static {
        initLogStrings(false);
    }

    /**
     * Passing true runs the assignments twice; either way all three strings are reset.
     */
    public static void initLogStrings(boolean flag) {
        if (flag) {
            initLogStrings(false);
        }
        resultPrefix = StringDecoder.decode("");
        statusPrefix = StringDecoder.decode("");
        logTag = StringDecoder.decode("");
    }

    public LoggingAuthListener(AuthListener delegate, AuthCheckHandler authCheck) {
        this.delegate = delegate;
        this.authCheck = authCheck;
    }
}
