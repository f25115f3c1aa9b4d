/*
 * Base for sync tasks that copies the store's client context and executor into final fields, so
 * subclasses queue their work on the store's shared executor and reach the store through owner. It
 * also holds a lazily built XOR key table used for string decoding.
 */
package app.sync;

import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.concurrent.ThreadPoolExecutor;

public abstract class SyncTaskBase {
	public final PlatformClientContext context;

	public final ThreadPoolExecutor executor;

	public final ContentProviderStore owner;

	public SyncTaskBase(ContentProviderStore store) {
		this.context = store.clientContext;
		this.executor = store.executor;
		this.owner = store;
	}

	public static char[] keyTable;

	// XORs each character with a lazily built key table
	public static String decodeString(String s) {
		// Built once, on the first call; inputs may be at most Short.MAX_VALUE characters, the
		// table's length.
		if (keyTable == null) {
			keyTable = new char[Short.MAX_VALUE];
			int key = 3;
			for (int i = 0; i < Short.MAX_VALUE; i++) {
				key = ((key + (key ^ (char) i)) + (char) 114) % 63;
				keyTable[i] = (char) key;
			}
		}
		char[] buf = new char[s.length()];
		char[] chars = s.toCharArray();
		for (int i = 0; i < s.length(); i++) {
			buf[i] += (char) (((char) chars[i]) ^ keyTable[i]);
		}
		return new String(buf);
	}
}
