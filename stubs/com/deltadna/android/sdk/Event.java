// Stand-in for the analytics SDK's event (com.deltadna.android.sdk.Event) that the game's analytics wrapper
// records: only what the wrapper calls. Keeps its name and parameters.
package com.deltadna.android.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event
{
	public final String name;
	public final Map<String, Object> params = new LinkedHashMap<>();

	public Event(String name)
	{
		this.name = name;
	}

	public Event putParam(String key, int value)
	{
		params.put(key, value);
		return this;
	}
}
