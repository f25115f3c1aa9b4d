/*
 * Starts the client logger at app launch. initLogging creates a ClientPlatform, passes it to
 * Logger.INSTANCE.start and attaches device, app, SDK, WebView and ESN contexts through
 * addDeviceContexts. It then reads a crash record left in preferences, deletes that key and
 * installs CrashHandler. Only after that does it log a LastAppCrashed event for the old record.
 * The string fields are filled by initStrings from the static block, so they are set before any
 * method here runs.
 */
package app.clientlog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.mobile.AndroidWebViewPackageInfo;
import com.netflix.cl.model.context.game.mobile.GameAppVersion;
import com.netflix.cl.model.context.game.mobile.GameSdkVersion;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.model.event.discrete.LastAppCrashed;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ActivityIntentFactory;
import com.netflix.mediaclient.util.PrefsStore;
import com.netflix.mediaclient.util.StringUtils;

import app.config2.BaseDeviceInfo;
import v1.CrashRecord;
import v1.ErrorContext;

import java.util.Date;

public abstract class ClientLogSetup
{
    /**
     * Log tags, messages, preference keys and a system-service name used below; each is assigned
     * by initStrings through ConnectionTracker.decodeString.
     */
    static String gameSdkVersion;
    static String noCrashMessage;
    static String startMessage;
    static String readMessage;
    static String parsedMessage;
    static String windowServiceName;
    static String readErrorMessage;
    static String esnKey;
    static String crashKey;
    static String logTag;
    static String foundMessage;
    static String tag;

    static
    {
        // Reading ConnectionTracker.mixer loads that class first, so its static block runs before
        // initStrings below calls decodeString.
        ConnectionTracker.mixer = 7324;
        initStrings(false);
    }

    /**
     * Synchronized on the class, so concurrent callers run one at a time; the returned platform is
     * the same object that was passed to Logger.INSTANCE.start.
     */
    public static synchronized ClientPlatform initLogging(Context context)
    {
        Log.debug(logTag, startMessage);

        final ClientPlatform platform = new ClientPlatform();
        // The platform is handed to the logger first, and every context and the LastAppCrashed
        // event below are added to it afterwards.
        Logger.INSTANCE.start(platform);
        addDeviceContexts(context);
        CrashRecord crash = null;
        try
        {
            // Reads the value stored under crashKey; a null default means no entry exists and
            // crash stays null.
            String crashState = PrefsStore.getString2(context, crashKey, null);
            Log.debugFormat(tag, readMessage, crashState);
            if (crashState != null)
            {
                crash = new CrashRecord(crashState);
                Log.debugFormat(tag, parsedMessage, crash);
            }
        }
        catch (Throwable t)
        {
            // Any failure while reading or parsing the stored record, including one thrown by the
            // CrashRecord constructor, is only logged, and startup carries on with crash left
            // null.
            Log.errorWithThrowable(tag, readErrorMessage, t);
        }
        // The key is removed whether parsing succeeded or not, so a stored record is handled at
        // most once and a malformed one is not parsed again on the next start.
        PrefsStore.removeKey(context, crashKey);
        // a crash of this run is kept under the same key for the next start
        CrashHandler.installHandler(new ErrorContext(context));
        if (crash != null)
        {
            Log.debugFormat(tag, foundMessage, crash);
            // A record without a message only gets a debug line; only a record with a message
            // becomes a LastAppCrashed event carrying crash.toString().
            if (crash.message != null)
            {
                Logger.INSTANCE.logEvent(new LastAppCrashed(crash.toString()));
            }
            else
            {
                Log.debug(tag, noCrashMessage);
            }
        }
        return platform;
    }

    /**
     * Adds one context per device or app fact to Logger.INSTANCE. Screen size, WebView package and
     * ESN are optional and are skipped when unavailable, not added with empty values.
     */
    public static void addDeviceContexts(Context ctx)
    {
        final Logger logger = Logger.INSTANCE;
        logger.addContext(new Device(BaseDeviceInfo.buildDeviceName()));
        logger.addContext(new OsVersion(String.valueOf(Build.VERSION.SDK_INT)));
        // Offset from UTC in milliseconds at the current instant, so daylight saving time is
        // included; for example, UTC+2 gives 7200000.
        logger.addContext(new TimeZone((long) java.util.TimeZone.getDefault().getOffset(new Date().getTime())));
        final DisplayMetrics metrics;
        WindowManager wm = (WindowManager) ctx.getSystemService(windowServiceName);
        Display display;
        // Either the window manager or its default display may be null; in both cases metrics
        // stays null and no ScreenResolution context is added.
        if (wm != null && (display = wm.getDefaultDisplay()) != null)
        {
            metrics = new DisplayMetrics();
            // getRealMetrics reports the full display size, including system decorations, not just
            // the app window.
            display.getRealMetrics(metrics);
        }
        else
        {
            metrics = null;
        }
        if (metrics != null)
        {
            logger.addContext(new ScreenResolution((long) metrics.widthPixels, (long) metrics.heightPixels));
        }
        logger.addContext(new GameAppVersion(ActivityIntentFactory.getVersionCode(ctx),
                ActivityIntentFactory.getVersionName(ctx)));
        logger.addContext(new GameSdkVersion(gameSdkVersion));
        logger.addContext(new EngagementState(EngagementType.active));

        try
        {
            String pkg;
            String version;
            // A null PackageInfo, package name or version name skips this context without an
            // error.
            final PackageInfo pkgInfo = WebView.getCurrentWebViewPackage();
            if (pkgInfo != null
                    && (pkg = pkgInfo.packageName) != null
                    && (version = pkgInfo.versionName) != null)
            {
                logger.addContext(new AndroidWebViewPackageInfo(pkg, version));
            }
        }
        catch (Exception e)
        {
            // Any exception from the WebView package lookup is logged as an ExceptionOccurred
            // event with Boolean.FALSE and its message, and setup continues.
            Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, e.getMessage()));
        }

        final String esn = PrefsStore.getString2(ctx, esnKey, null);
        // Only a non-blank stored ESN becomes an Esn context.
        if (!StringUtils.isBlank(esn))
        {
            Logger.INSTANCE.addContext(new Esn(esn));
        }
    }

    /**
     * Assigns every string field from ConnectionTracker.decodeString; passing true runs the
     * assignments twice, giving the same values.
     */
    public static void initStrings(boolean is)
    {
        if (is) {
            initStrings(false);
        }
        gameSdkVersion = ConnectionTracker.decodeString("");
        noCrashMessage = ConnectionTracker.decodeString("");
        startMessage = ConnectionTracker.decodeString("");
        readMessage = ConnectionTracker.decodeString("");
        parsedMessage = ConnectionTracker.decodeString("");
        tag = ConnectionTracker.decodeString("");
        readErrorMessage = ConnectionTracker.decodeString("");
        windowServiceName = ConnectionTracker.decodeString("");
        esnKey = ConnectionTracker.decodeString("");
        crashKey = ConnectionTracker.decodeString("");
        logTag = ConnectionTracker.decodeString("");
        foundMessage = ConnectionTracker.decodeString("");
    }
}
