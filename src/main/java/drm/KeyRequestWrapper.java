/*
 * Reads the request's payload and default URL once at construction and exposes them as final
 * fields, so the MediaDrm.KeyRequest itself need not be kept.
 */
package drm;

import android.media.MediaDrm;

/**
 * A key request of a DRM session: the opaque request and where it goes.
 */
public final class KeyRequestWrapper {
    public final byte[] data;
    public final String defaultUrl;

    public KeyRequestWrapper(MediaDrm.KeyRequest request) {
        this.data = request.getData();
        this.defaultUrl = request.getDefaultUrl();
    }
}
