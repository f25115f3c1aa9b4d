/*
 * Callback for either a plain status update or a full auth-check result envelope.
 */
package belnolor;

import app.status.Envelope;

import com.netflix.mediaclient.android.app.Status;

public interface AuthListener {
    void onStatus(Status status);
    void onAuthResult(Envelope envelope);
}
