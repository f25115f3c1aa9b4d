/*
 * Callbacks ActivityTracker sends when its started-activity set becomes non-empty or empty.
 */
package app.network;

public interface TaskListener {
	void onHidden(ActivityRegistry registry);
	void onShown(ActivityRegistry registry);
}
