/*
 * Handles the session action with type ID 106046. It always stores true under a preference key and
 * then checks the session's activity tracker. With a tracker present and no started activity, it
 * restarts the app and returns. Otherwise, including when no tracker is set, it reports MSL_FAILED
 * through the session's error reporter.
 */
package app.session.state;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.util.AppInitializer;
import com.netflix.mediaclient.util.PreferenceUtils;

import app.msl.response.MslErrorMessage;
import app.auth.ErrorReporter;
import app.drm.session.AndroidMslContext;
import app.msl.core.MslSessionBase;
import app.network.ActivityTracker;

/**
 * Stores the MSL failure flag, then restarts the app when no activity is
 * started, or reports an error otherwise.
 * 
 */
public final class RetryOrFailAction extends SessionAction {
	/**
	 * Create a new retry or fail action.
	 * 
	 * @param action original action object.
	 * @param session MSL session.
	 */
	public RetryOrFailAction(final MslErrorMessage action, final MslSessionBase session) {
		// The base constructor throws IllegalArgumentException unless the message code equals
		// getTypeId, which here is 106046.
		super(action, session);
	}

	@Override
	public final int getTypeId() {
		return 106046;
	}

	@Override
	public final void execute() {
        boolean isBackground = false;
        final AndroidMslContext androidMslContext = this.session.stateMachine;
        // The flag is written before the branch, so it is stored on both the restart path and the
        // report path.
        PreferenceUtils.putBoolean(androidMslContext.context, prefKey, true);
        // A null cryptoProvider leaves isBackground false, so that case falls through to the error
        // report.
        if (androidMslContext.cryptoProvider != null && !((ActivityTracker) androidMslContext.cryptoProvider).hasStartedActivities()) {
            isBackground = true;
        }
        if (isBackground) {
            Log.debug(logTag, successMessage);
            AppInitializer.restart(androidMslContext.context);
            return;
        }
        Log.debug(logTag, failureMessage);
        ((ErrorReporter) androidMslContext.mslStore).reportError(StatusCode.MSL_FAILED, null);
	}
    static String prefKey;
    static String logTag;
    static String failureMessage;
    static String successMessage;

    public static void initStrings(boolean isEncode) {
        if(isEncode){
            initStrings(false);
        }
        prefKey = LogoutAction.xorDecode("");
        successMessage = LogoutAction.xorDecode("");
        failureMessage = LogoutAction.xorDecode("");
        logTag = LogoutAction.xorDecode("");
    }

    static {
        initStrings(false);
    }
}
