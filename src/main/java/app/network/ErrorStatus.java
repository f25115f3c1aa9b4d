/*
 * A StatusBase whose a() always returns false, whose message is the cause's message, and whose
 * toString is a fixed prefix followed by the code. The static initializer computes that prefix
 * once, through initStrings, when the class loads.
 */
package app.network;

import com.netflix.mediaclient.StatusCode;

/**
 * A failed status of the message layer: its code and, when there is one, the exception behind it.
 */
public final class ErrorStatus extends StatusBase {
	static String toStringPrefix;

	static {
		ActivityTracker.seed = 2253;
		initStrings(false);
	}

	public ErrorStatus(StatusCode code) {
		this(code, null);
	}

	public ErrorStatus(StatusCode code, Throwable cause) {
		this.code = code;
		this.cause = cause;
	}

	@Override // from interface Status
	public final boolean a() {
		return false;
	}

	@Override // from interface Status
	public final String getMessage() {
		// With no cause the message is null.
		return this.cause != null ? this.cause.getMessage() : null;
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
