// Stand-in for the analytics SDK's consent tracker (com.deltadna.android.sdk.consent.ConsentTracker):
// only the callback that the game's analytics wrapper implements.
package com.deltadna.android.sdk.consent;

public final class ConsentTracker
{
	public interface Callback
	{
		void onSuccess(boolean required);

		void onFailure(Throwable e);
	}
}
