package app.auth;

import com.netflix.mediaclient.android.app.Status;

/**
 * Progress callback interface.
 *
 */
public interface ProgressListener {

	void onStarted();

    /**
     * @param status Status for error
     */
	void onError(Status status);

	void onFinished();
}
