/*
 * Bridges native game code to the Netflix Games access, profile and telemetry APIs and also acts
 * as their event handler. Calls that touch UI or register handlers are posted to the activity's UI
 * thread, while requestPlayerAccess and the profile getters call the SDK directly on the caller's
 * thread. Player access results and access changes return to native code through callbacks keyed
 * by unrealBridge. On a logout event the wrapper asks for player access again before reporting the
 * change.
 */
package com.Calbetor.NetflixSDK;

import android.app.Activity;
import android.widget.Toast;

import com.epicgames.ue4.Logger;
import com.netflix.games.Callback;
import com.netflix.games.NetflixGames;
import com.netflix.games.NetflixResult;
import com.netflix.games.player.access.EventHandler;
import com.netflix.games.player.access.PlayerAccessEvent;
import com.netflix.games.player.access.PlayerAccessInfo;
import com.netflix.games.player.profiles.CurrentProfile;

public class NetflixSDKWrapper implements EventHandler
{
	private static final Logger Log = new Logger("Netflix", "NetflixSDK");
				
	private Activity activity;
	private long unrealBridge;
	/**
	 * The most recent toast; only read and written inside UI-thread runnables, so showToast calls
	 * never race on it.
	 */
	private Toast toast = null;
	
	public native void nativeOnNetflixUIShown(long unrealBridge);
    
	public native void nativeOnPlayerAccessChanged(long unrealBridge, String previousPlayerId, String currentPlayerId);
	
	public native void nativeOnRequestPlayerAccessComplete(long unrealBridge, boolean success);
	
	public NetflixSDKWrapper(Activity a, long bridgePointer)
	{
		activity = a;
		unrealBridge = bridgePointer;
	}
	
	public void registerEventHandlers()
	{
        // this is captured as an EventHandler so that unregisterEventHandlers passes the same
        // object that was registered.
        final EventHandler eventHandler = this;
		activity.runOnUiThread(new Runnable()
	    {
			@Override
			public void run()
			{
				NetflixGames.getInstance().getAccessApi().registerEventHandler(eventHandler);
			}
	    });
	}
	
	public void unregisterEventHandlers()
	{
		final EventHandler eventHandler = this;
		activity.runOnUiThread(new Runnable()
	    {
			@Override
			public void run()
			{
				NetflixGames.getInstance().getAccessApi().unregisterEventHandler(eventHandler);
			}
	    });
	}
	
	public void requestPlayerAccess()
	{
		// Runs on the calling thread, not the UI thread, and reports exactly one boolean to native
		// code per result: false on error or null data, true when access info is present.
		NetflixGames.getInstance().getAccessApi().requestPlayerAccess(new Callback<PlayerAccessInfo>()
		{
			@Override
			public void onResult(NetflixResult<PlayerAccessInfo> result)
			{
				if(result.getError() != null)
				{
					Log.warn("NetflixSDKCloudSavesWrapper requestPlayerAccess code: " + result.getError().getCode());
	            	Log.warn("errorDescription: " + result.getError().getMessage());
	            	nativeOnRequestPlayerAccessComplete(unrealBridge, false);
	            	return;
				}
				final PlayerAccessInfo playerAccessInfo = result.getData();
				if(playerAccessInfo != null)
				{
					nativeOnRequestPlayerAccessComplete(unrealBridge, true);
					Log.warn("RequestPlayerAccess player Id: " + playerAccessInfo.getPlayerId());
				}
				else
				{
					nativeOnRequestPlayerAccessComplete(unrealBridge, false);
					Log.warn("RequestPlayerAccess playerAccessInfo null");
				}
			}	
		});
	}

	public void showNetflixAccessButton()
    {
    	activity.runOnUiThread(new Runnable()
    	{
			@Override
			public void run()	
			{
            	NetflixGames.getInstance().getAccessApi().showNetflixAccessButton(activity);
			}
    	});
    }

	public void hideNetflixAccessButton()
    {
    	activity.runOnUiThread(new Runnable()
    	{
			@Override
			public void run()	
			{
            	NetflixGames.getInstance().getAccessApi().hideNetflixAccessButton(activity);
			}
    	});
    }

	public boolean isUserSignedIn()
	{
		// Signed in means the current profile result carries data; a profile result with null data
		// counts as signed out.
		return NetflixGames.getInstance().getProfilesApi().getCurrentProfile().getData() != null;
	}
	
	@Override
    public void onNetflixUiHidden()
    {

    }

    @Override
    public void onNetflixUiShown()
    {
        
    }
    @Override
    public void onPlayerAccessChanged(PlayerAccessEvent playerAccessEvent)
    {
    	// after a logout, request player access again
    	if (wasLoggedOut(playerAccessEvent))
        {
    		requestPlayerAccess();
        }
    	// Defaults to empty strings so native code never receives null: a logout of player P
    	// arrives as previous P and current "", and a fresh sign-in arrives as previous "" and
    	// current P.
    	String previousId = "";
    	String currentId = "";
        if(playerAccessEvent.getPrevious() != null)
        	previousId = playerAccessEvent.getPrevious().getPlayerId();
        if(playerAccessEvent.getCurrent() != null)
        	currentId = playerAccessEvent.getCurrent().getPlayerId();
        // This runs even after the access request above, so native code sees the logout at once,
        // before that request completes.
        nativeOnPlayerAccessChanged(unrealBridge, previousId, currentId);
    }
    
    public void setPreferredLanguage(final String language)
    {
    	activity.runOnUiThread(new Runnable()
    	{
			@Override
			public void run()	
			{
		    	NetflixGames.getInstance().getProfilesApi().setPreferredLanguage(language, new Callback<String>()
		    	{
					@Override
					public void onResult(NetflixResult<String> result)
					{
						String returnLanguage = result.getData();
						Log.warn("NetflixSDKCloudSavesWrapper setPreferredLanguage " + returnLanguage);
					}
		    	});
			}
    	});
    }
    
    public String getPreferredLanguage()
    {
    	NetflixResult<CurrentProfile> profile = NetflixGames.getInstance().getProfilesApi().getCurrentProfile();
    	
    	// Returns an empty string when there is no current profile.
    	if (profile.getData() != null)
    	{
    		return profile.getData().getPreferredLanguage();
    	}	
    	return "";
    }
    
    public boolean shouldEnablePlayerAttribution()
    {
    	return NetflixGames.getInstance().getTelemetryApi().shouldEnablePlayerAttribution();
    }
	
	/**
	 * True only when a player was present and now none is; a sign-in or a switch between two
	 * players does not count.
	 */
	private boolean wasLoggedOut(PlayerAccessEvent playerAccessEvent)
	{
		return playerAccessEvent.getCurrent() == null && playerAccessEvent.getPrevious() != null;
	}

	public void showToast(final String text)
	{
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run()
			{
				// Cancelling the previous toast first keeps at most one toast from this wrapper on
				// screen, so rapid calls replace the text instead of queueing it.
				if(toast != null)
				{
					toast.cancel();
				}
				toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}
}
