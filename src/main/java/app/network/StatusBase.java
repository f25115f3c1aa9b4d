/*
 * Shared code and cause for Status implementations, with success tests based on the code's sign
 * and equality based on identity.
 */
package app.network;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;

public abstract class StatusBase implements Status {
	public StatusCode code;
	public Throwable cause;

	@Override // from interface Status
	public final boolean c() {
		// A negative code value makes c() true and d() false; zero counts for d(), so exactly one
		// of the two holds.
		return this.code.value < 0;
	}

	@Override // from interface Status
	public final boolean d() {
		return this.code.value >= 0;
	}

	@Override // from interface Status
	public final StatusCode b() {
		return this.code;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof StatusBase)) {
			return false;
		}
		StatusBase that = (StatusBase) obj;
		// Codes and causes are compared by reference, and subclass fields such as
		// MessageStatus.message are ignored, so a SimpleStatus and a MessageStatus with the same
		// code and cause are equal.
		if (this.code != that.code) {
			return false;
		}
		return this.cause == that.cause;
	}
}
