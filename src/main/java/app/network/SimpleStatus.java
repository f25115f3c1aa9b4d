/*
 * Status holding only a code: a() always returns false and getMessage always returns null.
 */
package app.network;

import com.netflix.mediaclient.StatusCode;

public final class SimpleStatus extends StatusBase {
	static String toStringPrefix;

	static {
		ActivityTracker.seed = 2253;
		initStrings(false);
	}

	/**
	 * Unlike MessageStatus, a null code is accepted; c() and d() then throw NullPointerException
	 * when they read code.value.
	 */
	public SimpleStatus(StatusCode code) {
		this.code = code;
	}

	@Override // from interface Status
	public final boolean a() {
		return false;
	}

	@Override // from interface Status
	public final String getMessage() {
		return null;
	}

	public static void initStrings(boolean flag) {
		if (flag) { initStrings(false); }
		toStringPrefix = ActivityTracker.decodeString("");
	}

	@Override
	public final String toString() {
		return new StringBuilder(toStringPrefix).append(this.code).toString();
	}
}
