/*
 * Declares the two inputs the message layer reads from its host app.
 */
package app.session2;

import android.content.Context;

/**
 * What the message layer takes from the app: the context it runs in and the device's id token.
 */
public interface MslDependencies {
    Context getContext();

    String getDeviceEsn();
}
