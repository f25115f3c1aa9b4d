/*
 * Status that carries a caller-set message and flag on top of StatusBase's code and cause, and
 * rejects a null code.
 */
package app.network;

import com.netflix.mediaclient.StatusCode;

/**
 * A status that holds a message.
 */
public final class MessageStatus extends StatusBase {
	static String toStringPrefix;
	/**
	 * Public and not set by the constructor, so getMessage returns null and a() returns false
	 * until a caller assigns them.
	 */
	public String message;
	public boolean flag;

	static String nullCodeMessage;

	static {
		ActivityTracker.seed = 2253;
		initStrings(false);
	}

	/**
	 * Rejecting null here keeps c() and d(), which read code.value, from failing.
	 */
	public MessageStatus(StatusCode code) {
		if (code == null) {
			throw new IllegalArgumentException(nullCodeMessage);
		}
		this.code = code;
	}

	@Override // from interface Status
	public final boolean a() {
		return this.flag;
	}

	@Override // from interface Status
	public final String getMessage() {
		return this.message;
	}

	public static void initStrings(boolean flag) {
		if (flag) { initStrings(false); }
		toStringPrefix = ActivityTracker.decodeString("");
		nullCodeMessage = ActivityTracker.decodeString("");
	}

	@Override
	public final String toString() {
		return new StringBuilder(toStringPrefix)
			.append(this.code)
			.toString();
	}
}
