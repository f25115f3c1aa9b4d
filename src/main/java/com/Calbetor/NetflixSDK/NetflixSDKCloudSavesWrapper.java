/*
 * Connects native game code to the Netflix Games blob store for cloud saves. Each public method
 * posts its SDK call onto the activity's UI thread and returns at once. Results come back through
 * the native callbacks, each keyed by the unrealBridge pointer so the native side can locate its
 * owner. A conflict reported by a write, read or delete goes to nativeOnBlobConflictCallback with
 * both versions and their sync timestamps, and the game answers later through resolveConflict.
 * Errors are logged, not passed to native code, except the -1001 read case.
 */
package com.Calbetor.NetflixSDK;

import android.app.Activity;

import com.epicgames.ue4.Logger;
import com.netflix.games.Callback;
import com.netflix.games.NetflixGames;
import com.netflix.games.NetflixResult;
import com.netflix.games.storage.blobs.BlobContainer;
import com.netflix.games.storage.blobs.ConflictResolution;
import com.netflix.games.storage.blobs.DeletePlayerBlobResult;
import com.netflix.games.storage.blobs.ReadPlayerBlobResult;
import com.netflix.games.storage.blobs.WritePlayerBlobResult;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

public class NetflixSDKCloudSavesWrapper
{
	private static final Logger Log = new Logger("Netflix", "ZenvaDex");
	
	private Activity activity;
	private NetflixSDKWrapper netflixSDKWrapper; 
	/**
	 * Opaque native handle given at construction and passed unchanged as the first argument of
	 * every native callback.
	 */
	private long unrealBridge;

    public native void nativeOnBlobConflictCallback(long unrealBridge,
                                                    String blobName,
                                                    String localSyncTimestamp,
                                                    String remoteSyncTimestamp,
                                                    byte[] localBlob,
                                                    byte[] remoteBlob);
    
    public native void nativeOnGetPlayerBlobsCallback(long unrealBridge, String[] blobNames);
    
    public native void nativeOnReadPlayerBlobCallback(long unrealBridge, String blobName, byte[] blobBuffer);
    
    public NetflixSDKCloudSavesWrapper(Activity a, long bridgePointer, NetflixSDKWrapper wrapper)
	{
		activity = a;
		unrealBridge = bridgePointer;
		netflixSDKWrapper = wrapper;
	}
    
    public void writePlayerBlob(String blobName, byte[] blobBuffer)
	{
		// The runnable runs later on the UI thread, so the buffer is copied now and later changes
		// to the caller's array cannot alter what gets written. A null blobBuffer throws here, on
		// the calling thread.
		final byte[] finalBlob = Arrays.copyOf(blobBuffer, blobBuffer.length);
		activity.runOnUiThread(new Runnable()
	    {
			@Override
			public void run()
			{
				BlobContainer blobContainer = new BlobContainer(finalBlob);
				NetflixGames.getInstance().getBlobStoreApi().writePlayerBlob(blobName, blobContainer, new Callback<WritePlayerBlobResult>()
				{
					@Override
					public void onResult(NetflixResult<WritePlayerBlobResult> result)
	            	{
						if(result.getError() != null)
						{
							Log.warn("NetflixSDKCloudSavesWrapper writePlayerBlob " + blobName +": Code " + result.getError().getCode());
	            			Log.warn("errorDescription: " + result.getError().getMessage());
	            			return;
						}
						WritePlayerBlobResult saveResult = result.getData();
						if(saveResult != null)
						{
							// A write with no conflict produces no callback, so native code hears
							// about success only through the absence of a conflict report.
							if( saveResult.getConflict() != null)
							{
								BlobContainer localBlob = saveResult.getConflict().getLocal();
								BlobContainer remoteBlob = saveResult.getConflict().getRemote();
								nativeOnBlobConflictCallback(unrealBridge, 
										blobName,
										localBlob.getServerSyncTimestamp(), 
										remoteBlob.getServerSyncTimestamp(),
										localBlob.getBlob(),
										remoteBlob.getBlob());
							}
						}
	            	}
				});
			}
	    });
	}
    
    public void readPlayerBlob(String blobName)
	{
		activity.runOnUiThread(new Runnable()
	    {
			@Override
			public void run()
			{
				NetflixGames.getInstance().getBlobStoreApi().readPlayerBlob(blobName, new Callback<ReadPlayerBlobResult>()
				{
					@Override
					public void onResult(NetflixResult<ReadPlayerBlobResult> result)
            		{
						// Any error returns before the data branch, so native code gets at most
						// one callback per read.
						if(result.getError() != null)
						{
							// For error code -1001, report empty save data to the game
							if(result.getError().getCode() == -1001)
							{
								byte[] emptyData = new byte[0];
								nativeOnReadPlayerBlobCallback(unrealBridge, blobName, emptyData);
							}
							else
							{
								Log.warn("NetflixSDKCloudSavesWrapper readPlayerBlob " + blobName +": Code " + result.getError().getCode());
								Log.warn("errorDescription: " + result.getError().getMessage());
							}
	            			return;
						}
						ReadPlayerBlobResult saveResult = result.getData();
						if(saveResult != null)
						{
							if( saveResult.getConflict() != null)
							{
								BlobContainer localBlob = saveResult.getConflict().getLocal();
								BlobContainer remoteBlob = saveResult.getConflict().getRemote();
								nativeOnBlobConflictCallback(unrealBridge, 
										blobName,
										localBlob.getServerSyncTimestamp(), 
										remoteBlob.getServerSyncTimestamp(),
										localBlob.getBlob(),
										remoteBlob.getBlob());
								// A conflict replaces the normal read callback, so the game
								// receives the conflict only and no blob data.
								return;
							}
							byte[] blob = saveResult.getBlobContainer().getBlob();
							
							// A null blob produces no callback at all, unlike the -1001 error,
							// which reports a zero-length array.
							if(blob != null)
							{
								nativeOnReadPlayerBlobCallback(unrealBridge, blobName, blob);
							}
						}
            		}
				});
			}
	    });
	}
    
    public void deletePlayerBlob(String blobName)
	{
		activity.runOnUiThread(new Runnable()
	    {
			@Override
			public void run()
			{
				NetflixGames.getInstance().getBlobStoreApi().deletePlayerBlob(blobName, new Callback<DeletePlayerBlobResult>()
				{
					@Override
					public void onResult(NetflixResult<DeletePlayerBlobResult> result)
        			{
						if(result.getError() != null)
						{
							Log.warn("NetflixSDKCloudSavesWrapper deletePlayerBlob " + blobName +": Code " + result.getError().getCode());
	            			Log.warn("errorDescription: " + result.getError().getMessage());
	            			return;
						}
						DeletePlayerBlobResult saveResult = result.getData();
						if(saveResult != null)
						{
							if( saveResult.getConflict() != null)
							{
								BlobContainer localBlob = saveResult.getConflict().getLocal();
								BlobContainer remoteBlob = saveResult.getConflict().getRemote();
								nativeOnBlobConflictCallback(unrealBridge, 
										blobName,
										localBlob.getServerSyncTimestamp(), 
										remoteBlob.getServerSyncTimestamp(),
										localBlob.getBlob(),
										remoteBlob.getBlob());
							}
						}
        			}
				});
			}
	    });
	}

    /**
     * Asks for the names of every stored blob and hands them to native code as a String array.
     */
    public void getPlayerBlobs()
	{
		activity.runOnUiThread(new Runnable()
	    {
			@Override
			public void run()
			{
				NetflixGames.getInstance().getBlobStoreApi().getPlayerBlobs(new Callback<List<String>>()
				{
					@Override
					public void onResult(NetflixResult<List<String>> result)
        			{
						if(result.getError() != null)
						{
							Log.warn("NetflixSDKCloudSavesWrapper getPlayerBlobs Code " + result.getError().getCode());
	            			Log.warn("errorDescription: " + result.getError().getMessage());
	            			return;
						}
						List<String> blobNames = result.getData();
						if(blobNames!= null)
						{
							// toArray with an empty array allocates one of the list's exact size,
							// so an empty list still reaches native code as a zero-length array.
							nativeOnGetPlayerBlobsCallback(unrealBridge, blobNames.toArray(new String[0]));
						}
        			}
				});
			}
	    });
	}
    
    /**
     * Answers an earlier conflict callback for blobName; keepLocal picks KEEP_LOCAL, otherwise
     * KEEP_REMOTE.
     */
    public void resolveConflict(String blobName, boolean keepLocal)
	{
		final ConflictResolution saveResolution = keepLocal ? ConflictResolution.KEEP_LOCAL : ConflictResolution.KEEP_REMOTE;
		activity.runOnUiThread(new Runnable()
	    {
			@Override
			public void run()
			{
				NetflixGames.getInstance().getBlobStoreApi().resolveConflict(blobName, saveResolution, new Callback< Unit >()
				{
					@Override
					public void onResult(NetflixResult<Unit> result)
        			{
						// Success sends nothing back to native code; only a failure is logged.
						if(result.getError() != null)
						{
							Log.warn("NetflixSDKCloudSavesWrapper resolveConflict Code " + result.getError().getCode());
	            			Log.warn("errorDescription: " + result.getError().getMessage());
						}
        			}
				});
			}
	    });
	}
}
