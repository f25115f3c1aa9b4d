/*
 * Checks whether the DRM plugin can produce a key request and, when the device is not provisioned,
 * runs a provisioning round trip and then checks again. openSessionAndRequestKeys opens a session,
 * asks for a key request and closes the session. On a first-pass NotProvisionedException it calls
 * startProvisioning, which builds a request from fetchKeyMaterial and hands it to an
 * MslHttpRequest with a ProvisionCallback. That callback gives the server response to the plugin
 * and calls openSessionAndRequestKeys(true), so a second not-provisioned error is reported instead
 * of provisioning again. Outcomes reach listener.onFinished or listener.onError, and failures also
 * go to the callback cast to ErrorReporter.
 */
package app.auth;

import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

import app.crypto.KeyMaterial;
import drm.KeyRequestWrapper;
import app.net.DrmCallbacks;
import app.net.DrmDeviceAuthAgent;
import app.network.ActivityTracker;
import app.network.StatusBase;
import app.network.StatusConstants;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ClientIdentity;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.HashMap;
import java.util.UUID;

/**
 * Manages a DRM session.
 */
public abstract class DrmSessionManager extends DrmSessionBase {

	/**
	 * The same UUID that WidevineDeviceInfo passes to its DRM facades.
	 */
	public static final UUID WIDEVINE_UUID = ClientIdentity.WIDEVINE_UUID;


	public DrmSessionManager(DrmDeviceAuthAgent drm, DrmCallbacks play,
							 ErrorCallback callback, ActivityTracker handlerThread) throws UnsupportedSchemeException {
		super(drm, play, callback, handlerThread);
	}

	/**
	 * newSession is true when this runs after a provisioning response and decides whether a
	 * not-provisioned error ends the check or starts provisioning. session stays null until
	 * openSession returns, so closeSession in the handlers skips a session that was never opened.
	 */
	public final void openSessionAndRequestKeys(boolean newSession) {
		byte[] session = null;
		try {
			session = mediaDrm.drm.openSession();
			// The key request is built only to show that the plugin can produce one; the wrapper
			// is discarded at once.
			new KeyRequestWrapper(mediaDrm.drm.getKeyRequest(session,
					Constants.EMPTY_BYTES, WidevineDeviceInfo.decodeString(""),
					2, new HashMap<String, String>()));

			mediaDrm.closeSession(session);
		} catch (NotProvisionedException e) {
			closeSession(session);
			StatusBase status;
			if (newSession) {
				status = StatusConstants.statusDrmFailure;
				((ErrorReporter) this.callback).reportError(status.code, e);
				Log.errorWithThrowable(WidevineDeviceInfo.decodeString(""),
						WidevineDeviceInfo.decodeString(""),
						e);
			}
			else {

				Log.errorWithThrowable(WidevineDeviceInfo.decodeString(""),
						WidevineDeviceInfo.decodeString(""),
						e);
				try {
					// Passing true lets ProvisionCallback start one more attempt with false if the
					// server sends no response. The return skips onError here because the callback
					// reports the outcome.
					startProvisioning(true);
					return;
				} catch (Throwable tp) {
					Log.errorWithThrowable(
							WidevineDeviceInfo.decodeString(""),
							WidevineDeviceInfo.decodeString(""),
							tp);
					// Reached only when starting provisioning itself throws, for example when
					// fetchKeyMaterial fails twice.
					status = StatusConstants.statusProvisionFailed;
					((ErrorReporter) this.callback).reportError(status.code, e);
				}

			}
			listener.onError(status);
			return;

		} catch (Throwable t) {
			closeSession(session);
			// A non-retryable failure ends the check. A retryable one gets a fallback: the stored
			// keys are restored into a fresh session, and the check fails only if that also fails.
			if (!isRetryable(t)) {
				Log.errorWithThrowable(WidevineDeviceInfo.decodeString(""), WidevineDeviceInfo.decodeString(""),
						t);
				listener.onError(StatusConstants.statusDrmFailure);
				return;
			}
			byte[] sid = null;
			try {
				sid = mediaDrm.drm.openSession();
				mediaDrm.restoreKeys(sid, Constants.EMPTY_BYTES, new HashMap());
				mediaDrm.closeSession(sid);
			} catch (Throwable t1) {
				closeSession(sid);
				Log.errorWithThrowable(WidevineDeviceInfo.decodeString(""),
						WidevineDeviceInfo.decodeString(""), t);
				listener.onError(StatusConstants.statusDrmFailure);
				return;
			}
			Log.debug(WidevineDeviceInfo.decodeString(""),
					WidevineDeviceInfo.decodeString(""));
		}
		Log.debug(WidevineDeviceInfo.decodeString(""),
				WidevineDeviceInfo.decodeString(""));
		// Reached after a successful key request or after a successful restore in the fallback
		// path.
		listener.onFinished();
	}


	/** Runs the key check again (after the app was left with no started activity). */
	public final void retry() {
		// Passing false means a device that is not provisioned gets provisioned rather than
		// reported as failed.
		openSessionAndRequestKeys(false);
	}

	/** Restores the stored keys into a fresh session, which it closes again. */
	public final void release() throws RestoreKeyFailedException {
		byte[] sid = null;
		try {
			sid = mediaDrm.drm.openSession();
			mediaDrm.restoreKeys(sid, Constants.EMPTY_BYTES, new HashMap<String, String>());
		} catch (Throwable t) {
			throw new RestoreKeyFailedException(WidevineDeviceInfo.decodeString(""), t);
		} finally {
			closeSession(sid);
		}
	}

	/**
	 * Null ids are ignored and close errors are only logged, so the catch and finally blocks can
	 * call it without replacing the error they are handling.
	 */
	public final void closeSession(byte[] sessionId) {
		if (sessionId == null) {
			return;
		}
		try {
			mediaDrm.closeSession(sessionId);
		} catch (Throwable t) {
			Log.errorWithThrowable(
					WidevineDeviceInfo.decodeString(""),
					WidevineDeviceInfo.decodeString(""),
					t);
		}
	}

	public final void startProvisioning(final boolean forceProvision) {
		KeyMaterial keyRequest;
		try {
			// A retryable failure gets exactly one more attempt. A failure on that attempt, or a
			// non-retryable one, propagates to the caller.
			keyRequest = mediaDrm.fetchKeyMaterial();
		} catch (Throwable tr) {
			if (isRetryable(tr)) {
				keyRequest = mediaDrm.fetchKeyMaterial();
			} else
				throw tr;
		}
		// The callback keeps this manager so it can reach the same mediaDrm, callback and listener
		// when the response arrives.
		ProvisionCallback kcallback = new ProvisionCallback(this, keyRequest, forceProvision);
		MslHttpRequest req = new MslHttpRequest(keyRequest,
				kcallback);
		req.execute();
	}
}
