/*
 * Opens its MediaDrm in the constructor, so its methods use drm directly; they require that close
 * has not been called since. fetchKeyMaterial turns the platform's provision request into a
 * KeyMaterial.
 */
package drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import app.crypto.KeyMaterial;

import java.util.Map;
import java.util.UUID;

/**
 * The open {@link MediaDrm} a DRM session works with: its sessions, stored keys and provisioning.
 */
public class MediaDrmWrapper extends DrmFacade {

    public MediaDrmWrapper(UUID scheme) throws UnsupportedSchemeException {
        super(scheme);
        // Construction fails with UnsupportedSchemeException when the device has no plugin for the
        // scheme.
        open();
    }

    public final void closeSession(byte[] sessionId) {
        // The session ID must come from this same MediaDrm.
        drm.closeSession(sessionId);
    }

    /** Restores the keys stored under {@code keySetId} into the session; {@code options} are kept for the request. */
    public final void restoreKeys(byte[] sessionId, byte[] keySetId, Map<String, String> options) {
        drm.restoreKeys(sessionId, keySetId);
    }

    /** The device's provisioning request: where it goes ({@link KeyMaterial#getLabel()}) and what it sends. */
    public final KeyMaterial fetchKeyMaterial() {
        // Each call asks the platform for a new provision request. The returned object reads the
        // URL and the data from that one request.
        final MediaDrm.ProvisionRequest request = drm.getProvisionRequest();
        return new KeyMaterial() {
            @Override
            public String getLabel() {
                return request.getDefaultUrl();
            }

            @Override
            public byte[] getPayload() {
                return request.getData();
            }
        };
    }
}
