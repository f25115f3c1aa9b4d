/*
 * Holds one timing record (duration, timestamp, name, category, phase marker, event type and a
 * nested arguments object) and turns it into JSON on top of what the parent Data class writes. The
 * JSON key names are static strings that ErrorDetails.sw computes when the class initializes. The
 * static block runs initKeys before any instance exists, so toJSONObject always finds its keys
 * assigned.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TimingEvent extends com.netflix.cl.model.Data
{

	/**
	 * Key names are shared by every instance, so a later initKeys call changes the output of all
	 * existing events at once.
	 */
	static String argsKey; 
	static String tsKey; 
	static String nameKey; 
	static String catKey; 
	static String durKey; 
	static String eventTypeKey; 
	static String phKey; 
	
	private Long dur;
	private Object name;
	private NetflixTraceCategory cat;
	private NetflixTraceEventTypeTiming eventType;
	private TraceEventFormatTypeX ph;
	private Long ts;
	private TimingEventArgs args;
	
	/**
	 * Each argument is stored exactly as passed, with no null checks, so null fields reach
	 * toJSONObject unchanged.
	 */
	public TimingEvent(TimingEventArgs args, Long dur, NetflixTraceCategory cat,  
			Object name, TraceEventFormatTypeX ph, NetflixTraceEventTypeTiming eventType, Long ts)
	{
		this.args = args;
		this.dur = dur;
		this.cat = cat;
		this.name = name;
		this.ph = ph;
		this.eventType = eventType;
		this.ts = ts;
	}
	static
	{
		initKeys(false);
	}
	/**
	 * With resetRequired true the method runs its false path first and then assigns all seven keys
	 * a second time.
	 */
	public static void initKeys(boolean resetRequired){
		if(resetRequired){
			initKeys(false);
		}
		argsKey = ErrorDetails.sw("");
		phKey = ErrorDetails.sw("");
		tsKey = ErrorDetails.sw("");
		eventTypeKey = ErrorDetails.sw("");
		nameKey = ErrorDetails.sw("");
		durKey = ErrorDetails.sw("");
		catKey = ErrorDetails.sw("");
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
    public JSONObject toJSONObject() throws JSONException
    {
        // The parent's fields are written first, and the seven timing fields are added to that
        // same object.
        JSONObject obj = super.toJSONObject();
        
        	//Adding Objects to the Json
        	ExtCLUtils.addObjectToJson(obj, TimingEvent.argsKey, this.args);
        	ExtCLUtils.addObjectToJson(obj, TimingEvent.durKey, this.dur);
        	ExtCLUtils.addObjectToJson(obj, TimingEvent.catKey, this.cat);
        	ExtCLUtils.addObjectToJson(obj, TimingEvent.nameKey, this.name);
        	ExtCLUtils.addObjectToJson(obj, TimingEvent.phKey, this.ph);
        	ExtCLUtils.addObjectToJson(obj, TimingEvent.eventTypeKey, this.eventType);
        	
        	ExtCLUtils.addObjectToJson(obj, TimingEvent.tsKey, this.ts);
        	
        return obj;
    }
}
