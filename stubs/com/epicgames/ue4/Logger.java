// Stand-in for the game engine's Java logger (com.epicgames.ue4.Logger), which the engine ships with the game:
// only what the game's glue calls. Writes to Android's log.
package com.epicgames.ue4;

import android.util.Log;

public class Logger
{
	private final String tag;
	private final String context;

	public Logger(String tag, String context)
	{
		this.tag = tag;
		this.context = context;
	}

	public void warn(String message)
	{
		Log.w(tag, context + ": " + message);
	}
}
