/*
 * It has a single method, so a lambda can implement it.
 */
package app.network;

import android.app.Activity;

/** Told when an activity of the host comes to the front. */
public interface ActivityListener {
	void onActivityResumed(Activity activity);
}
