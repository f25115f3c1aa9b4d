/*
 * Carries the argument block of a timing event: app state, status and message, cache flag,
 * navigation level and a JSON data payload. It renders that block as JSON. Scalar fields become
 * individual keys. The data payload and the additionalProperties map are merged into a separate
 * JSONObject, and that object's string form is stored under one key. Key names come from
 * ErrorDetails.sw during class initialization.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingEventArgs extends com.netflix.cl.model.Data
{
	static String propertiesKey;
	static String statusMsgKey;
	static String cachedKey;
	static String statusKey;
	static String navigationLevelKey;
	static String appStateKey;
	static String dataKey;
    /**
     * Extra name/value pairs that are folded into the serialized properties string; the map starts
     * empty for each instance.
     */
    private Map<String,Object> additionalProperties=new HashMap<String,Object>();
	
	private NetlixAppState appState;
	private String statusMsg;
	private Boolean cached;
	private AppView navigationLevel;
	private NetflixTraceStatus status;
	private JSONObject data;
	public TimingEventArgs(NetlixAppState appState, String statusMsg, Boolean cached,
		      AppView navigationLevel, NetflixTraceStatus status, JSONObject data)
	{
		this.appState = appState;
		this.statusMsg = statusMsg;
	    this.cached = cached;
		this.navigationLevel = navigationLevel;
		this.status = status;
	    this.data = data;
	}
	static
	{
		initKeys(false);
	}
	/**
	 * Passing true runs the false path first and then assigns all seven keys again.
	 */
	public static void initKeys(boolean resetRequired){
		if(resetRequired){
			initKeys(false);
		}
		
		statusKey = ErrorDetails.sw("");
		appStateKey = ErrorDetails.sw("");
		cachedKey = ErrorDetails.sw("");
		navigationLevelKey = ErrorDetails.sw("");
		
		propertiesKey = ErrorDetails.sw("");
		dataKey = ErrorDetails.sw("");
		statusMsgKey = ErrorDetails.sw("");
		
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
    public JSONObject toJSONObject() throws JSONException
    {
        JSONObject obj = super.toJSONObject();
        
        	//Adding Objects to the Json
        	
        	ExtCLUtils.addObjectToJson(obj, TimingEventArgs.appStateKey, this.appState);
        	ExtCLUtils.addStringToJson(obj, TimingEventArgs.statusMsgKey, this.statusMsg);
        	ExtCLUtils.addObjectToJson(obj, TimingEventArgs.cachedKey, this.cached);
        	ExtCLUtils.addObjectToJson(obj, TimingEventArgs.navigationLevelKey, this.navigationLevel);
        	ExtCLUtils.addObjectToJson(obj, TimingEventArgs.statusKey, this.status);
        	
        	// data and additional properties are sent as one serialized JSON string
        	JSONObject prop = new JSONObject();      		  
  			// A null payload is left out rather than written. With no data and an empty map, prop
  			// stays empty and the stored string is "{}".
  			if(this.data != null) 
  			  prop.put(TimingEventArgs.dataKey, this.data);
  			// Map entries are added after data, in HashMap iteration order, which is unspecified.
  			for(Map.Entry<String, Object> entry: this.additionalProperties.entrySet()){
  				ExtCLUtils.addObjectToJson(prop, entry.getKey(), entry.getValue()); //assigning keys and values of the map			
  			}
  			String propertiesData = prop.toString();
  			// The properties key is written on every call, even when prop is empty.
  			obj.put(TimingEventArgs.propertiesKey, propertiesData); 
        return obj;
    }
}
