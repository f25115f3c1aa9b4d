/*
 * Wraps the deltaDNA analytics SDK: initialise configures the singleton and settles PIPL consent
 * asynchronously, startSDK and stopSDK manage the session, and RecordEvent sends one event with a
 * single integer parameter. Call initialise first, since every other method reaches the SDK
 * through DDNA.instance().
 */
package com.Calbetor.DeltaDNASDK;

import android.app.Activity;
import android.util.Log;

import com.deltadna.android.sdk.DDNA;
import com.deltadna.android.sdk.Event;
import com.deltadna.android.sdk.consent.ConsentTracker;

public class DeltaDNASDKWrapper
{
	private Activity activity;
	
	public DeltaDNASDKWrapper(Activity a)
	{
		activity = a;
	}
	
	public void initialise(DDNA.Configuration configuration)
	{
		DDNA.initialise( configuration );

		DDNA.instance().isPiplConsentRequired(new ConsentTracker.Callback() {
			@Override
			public void onSuccess(final boolean required) {
				// Sets both consent flags to true only when PIPL consent is not required; when it
				// is required, both are set to false.
				DDNA.instance().setPiplConsent(!required, !required);
			}

			@Override
			public void onFailure(final Throwable e) {
				Log.e("DeltaDNA", "Failed to check for PIPL consent " + e.getMessage(), e);
			}
		});
	}
	
	public void startSDK(String userId)
	{
		DDNA.instance().startSdk(userId);
	}
	
	public void stopSDK()
	{
		// The guard makes stopping an SDK that was never started a no-op.
		if (DDNA.instance().isStarted())
		{
			DDNA.instance().stopSdk();
		}
	}

	public void RecordEvent(String eventName, String parameterName, int paramValue)
	{
		// Events recorded before startSDK or after stopSDK are dropped without any log.
		if (DDNA.instance().isStarted())
		{
			DDNA.instance().recordEvent(new Event(eventName).putParam(parameterName, paramValue));
		}
	}
}
