/*
 * Holds the dependencies and the two header strings; each call to getAuthData builds fresh auth
 * data from the ESN as it stands at that moment.
 */
package app.session2;

/**
 * The device's side of the message layer: the app dependencies it runs with, the device id token and the two
 * header values the server last handed back.
 */
public final class DeviceSession {
    public final MslDependencies dependencies;
    public String firstHeader;
    public String secondHeader;

    public DeviceSession(MslDependencies dependencies) {
        this.dependencies = dependencies;
    }

    public final MslDependencies getClientContext() {
        return dependencies;
    }

    public final String getDeviceEsn() {
        return dependencies.getDeviceEsn();
    }

    public final DeviceAuthData getAuthData() {
        // A new object per call, so a change in the dependencies' ESN shows up in the next call.
        return new DeviceAuthData(getDeviceEsn());
    }

    public final DeviceAuthData getAuthPayload() {
        // Same result as getAuthData, under a second name.
        return getAuthData();
    }

    public final synchronized void setFirstHeader(String value) {
        firstHeader = value;
    }

    public final synchronized void setSecondHeader(String value) {
        secondHeader = value;
    }
}
