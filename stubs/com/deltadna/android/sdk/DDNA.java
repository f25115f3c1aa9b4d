// Stand-in for the analytics SDK's entry point (com.deltadna.android.sdk.DDNA) that the game's analytics
// wrapper calls: only those members. Sends nothing; keeps what it is given (the configuration, the user,
// the consent, the recorded events) so that a caller can see it.
package com.deltadna.android.sdk;

import com.deltadna.android.sdk.consent.ConsentTracker;

import java.util.ArrayList;
import java.util.List;

public class DDNA
{
	/** The SDK's settings, as the game builds them. */
	public static class Configuration
	{
	}

	private static DDNA instance;

	public final Configuration configuration;
	public final List<Event> events = new ArrayList<>();
	/** The answer to whether a PIPL consent is asked for; no server here, so as set. */
	public static boolean piplConsentRequired;
	public Boolean piplUseConsent;
	public Boolean piplExportConsent;
	public String userId;
	private boolean started;

	private DDNA(Configuration configuration)
	{
		this.configuration = configuration;
	}

	public static synchronized DDNA initialise(Configuration configuration)
	{
		instance = new DDNA(configuration);
		return instance;
	}

	public static synchronized DDNA instance()
	{
		if (instance == null)
		{
			throw new IllegalStateException("DDNA is not initialised");
		}
		return instance;
	}

	public void isPiplConsentRequired(ConsentTracker.Callback callback)
	{
		// Answers at once, on the caller's thread, and never calls onFailure, whereas the SDK's
		// own check asks its server and can fail.
		callback.onSuccess(piplConsentRequired);
	}

	public void setPiplConsent(boolean useConsent, boolean exportConsent)
	{
		piplUseConsent = useConsent;
		piplExportConsent = exportConsent;
	}

	public DDNA startSdk(String userId)
	{
		this.userId = userId;
		started = true;
		return this;
	}

	public DDNA stopSdk()
	{
		started = false;
		return this;
	}

	public boolean isStarted()
	{
		return started;
	}

	public DDNA recordEvent(Event event)
	{
		if (!started)
		{
			throw new IllegalStateException("DDNA is not started");
		}
		events.add(event);
		return this;
	}
}
