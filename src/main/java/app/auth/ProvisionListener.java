package app.auth;

/**
 * Listener for provisioning
 */
public interface ProvisionListener {
	void onProvisionSuccess(byte[] response);
	void onProvisionError();
}
