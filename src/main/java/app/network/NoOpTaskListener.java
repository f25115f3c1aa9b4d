package app.network;

public abstract class NoOpTaskListener implements TaskListener {
	@Override // from interface TaskListener
	public void onHidden(ActivityRegistry activityRegistry) {
		// do nothing
	}

	@Override // from interface TaskListener
	public void onShown(ActivityRegistry activityRegistry) {
	}
}
