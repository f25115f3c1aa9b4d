/*
 * Turns the provisioning server's answer into the next step of the DRM check. A non-null response
 * goes to the plugin, and the key check is rerun with openSessionAndRequestKeys(true). A denial, a
 * failure, a bad request or a missing response is reported to the manager's ErrorReporter and to
 * its listener with a matching status. A missing response on a forced attempt starts one more
 * provisioning with forceProvision false, so a second missing response ends in an error. Message
 * texts are static strings that initStrings fills when the class loads.
 */
package app.auth;

import android.media.DeniedByServerException;
import android.os.Build;

import app.crypto.KeyMaterial;
import app.network.StatusBase;
import app.network.StatusConstants;

import com.netflix.mediaclient.Log;

class ProvisionCallback implements ProvisionListener {
	final KeyMaterial request;
	final DrmSessionManager session;
	final String requestId;
	final boolean forceProvision;
	public static int counter = 3884;

	/**
	 * With reinit true it first runs the false path and then assigns the same fields again, so
	 * both calls leave the same values.
	 */
	public static void initStrings(boolean reinit) {
		if (reinit)
			initStrings(false);
		provisionFailedPrefix = WidevineDeviceInfo.decodeString("");
		provisionSuccessPrefix = WidevineDeviceInfo.decodeString("");
		provisionSuccessSuffix = WidevineDeviceInfo.decodeString("");
		provisionErrorPrefix = WidevineDeviceInfo.decodeString("");
		provisionFailedSuffix = WidevineDeviceInfo.decodeString("");
		sessionCloseMessage = WidevineDeviceInfo.decodeString("");
		responseLogPrefix = WidevineDeviceInfo.decodeString("");
		responseLogTag = WidevineDeviceInfo.decodeString("");
	}

	static {
		// The fields below are declared without initializers, so the values assigned here are not
		// overwritten when the static initializers run in text order.
		initStrings(false);
	}

	static String provisionFailedPrefix;
	static String provisionSuccessPrefix;
	static String provisionErrorPrefix;
	static String sessionCloseMessage;
	static String responseLogPrefix;
	static String responseLogTag;
	static String provisionFailedSuffix;
	static String provisionSuccessSuffix;

	public ProvisionCallback(DrmSessionManager session, KeyMaterial request, boolean forceProvision) {
		super();
		this.session = session;
		this.request = request;
		this.forceProvision = forceProvision;
		// Read once from the request label; it is appended to every error message built here.
		this.requestId = request.getLabel();
	}

	@Override
	public void onProvisionError() {
		StatusBase s = StatusConstants.statusProvisionBadRequest;
		((ErrorReporter) session.callback).reportError(s.code,
				new AppException(sessionCloseMessage + requestId));
		session.listener.onError(s);
	}

	@Override
	public void onProvisionSuccess(byte[] response) {
		if (response != null) {

			// The response bytes are logged as text only when logging is enabled.
			if (Log.enabled) {
				Log.debug(responseLogTag, responseLogPrefix
						+ new String(response));
			}
			StatusBase s;
			try {
				session.mediaDrm.drm.provideProvisionResponse(response);
				// Passing true means a device that is still not provisioned after this response is
				// reported as failed instead of being provisioned again.
				session.openSessionAndRequestKeys(true);
				return;
			} catch (final DeniedByServerException e) {
				s = StatusConstants.statusProvisionDenied;
				((ErrorReporter) session.callback).reportError(s.code,
						new AppException(provisionFailedPrefix + requestId + provisionFailedSuffix + Build.DISPLAY, e));
				session.listener.onError(s);
			} catch (Throwable t) {
				s = StatusConstants.statusProvisionFailed;
				((ErrorReporter) session.callback).reportError(s.code,
						new AppException(provisionErrorPrefix + requestId + provisionFailedSuffix + Build.DISPLAY, t));
				if (session.listener != null) {
					session.listener.onError(s);
				}
			}
		} else {

			StatusBase s = StatusConstants.statusProvisionNoResponse;

			// forceProvision is true on the first attempt. The retry through
			// startProvisioning(false) lands in the else branch if it also gets no response.
			if (forceProvision) {

				((ErrorReporter) session.callback).reportError(s.code,
						new AppException(provisionSuccessPrefix + requestId + provisionSuccessSuffix));
				session.startProvisioning(false);
				if ((counter ^ 0xf2c) == 0) {
					return;
				}
				while (true) {
					int i = counter;
					int next = i + 39;
					if (next == 41) {
						break;
					}
					if (next != 81) {
						if (next != 280) {
							if (next != 436) {
								continue;
							}
							while (true) {
								counter = counter % 71 + i >> 40;
							}
						}
						counter = i % 64;
					}
					counter = counter % 84 % 94 * 114;
				}
				while (true) {
					counter = (counter % 39 ^ 2798) % 77;
				}
			} else {
				((ErrorReporter) session.callback).reportError(s.code, new AppException(
						provisionSuccessPrefix + requestId));

				session.listener.onError(s);
			}
		}
	}
}
