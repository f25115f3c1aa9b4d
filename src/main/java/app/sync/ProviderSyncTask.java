/*
 * Writes one value into one column of every content provider Uri the owning store lists, off the
 * caller's thread. scheduleUpdate queues runUpdates on the shared executor. runUpdates asks the
 * subclass once for the column name and the formatted payload, then queues one updateProvider task
 * per Uri. Each update goes through an unstable provider client, and its outcome is only logged.
 */
package app.sync;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import com.netflix.mediaclient.Log;


public abstract class ProviderSyncTask extends SyncTaskBase {
	/**
	 * Fixed at construction; formatValue turns it into the string written to every Uri.
	 */
	public final Object payload;

	static String logTag;
	static String logMessage;

	static {
		initStrings(false);
	}

	public ProviderSyncTask(ContentProviderStore store, Object obj) {
		super(store);
		this.payload = obj;
	}

	public abstract String getColumnName();

	public abstract String formatValue(Object obj);

	public final void scheduleUpdate() {
		this.executor.execute(new Runnable() {
			@Override
			public void run() {
				runUpdates();
			}
		});
	}

	public final void runUpdates() {
		String column = getColumnName();
		// Computed once here, so every queued update writes the same column and value.
		String value = formatValue(this.payload);
		for (Uri uri : this.owner.getProviderUris()) {
			this.executor.execute(new Runnable() {
				@Override
				public void run() {
					updateProvider(uri, column, value);
				}
			});
		}
	}

	public final void updateProvider(Uri uri, String column, String value) {
		ContentValues vals = new ContentValues();
		vals.put(column, value);
		int updated = -1;
		try {
			// try-with-resources releases the client after the update; an unstable client lets a
			// provider process crash surface here as an exception.
			try (ContentProviderClient client = this.context.getContext()
				.getContentResolver()
				.acquireUnstableContentProviderClient(uri)) {
				// Null selection and arguments pass no row filter to the provider.
				updated = client.update(uri, vals, null, null);
			}
		} catch (Exception e) {
		}
		// Any failure, including a null client, leaves updated at -1, and that is the value the
		// log then shows.
		if (Log.isEnabled()) {
			Log.debugFormat(logTag, logMessage,
				Thread.currentThread().getName(),
				getColumnName(),
				this.context.getContext().getPackageName(),
				uri, value, updated);
		}
	}

	public static void initStrings(boolean flag) {
		if (flag) { initStrings(false); }
		logMessage = decodeString2("");
		logTag = decodeString2("");
	}

	public static char[] keyTable2;

	// XORs each character with a lazily built key table
	public static String decodeString2(String s) {
		char[] table = keyTable2;
		// Same scheme as SyncTaskBase.decodeString, but with its own table and a different added
		// constant.
		if (table == null) {
			keyTable2 = new char[Short.MAX_VALUE];
			int key = 3;
			for (int i = 0; i < Short.MAX_VALUE; i++) {
				key = ((key + (key ^ (char) i)) + (char) 104) % 63;
				keyTable2[i] = (char) key;
			}
		}
		char[] buf = new char[s.length()];
		char[] chars = s.toCharArray();
		for (int i = 0; i < s.length(); i++) {
			buf[i] = (char) (buf[i] + (chars[i] ^ keyTable2[i]));
		}
		return new String(buf);
	}
}
