/*
 * Owns at most one MediaDrm for a fixed scheme: open creates it lazily and close drops it.
 * Subclasses call into the shared drm field, and open after close creates a fresh instance.
 */
package drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/**
 * One {@link MediaDrm} of a DRM scheme: {@link #open()} creates it, {@link #close()} lets it go.
 */
public class DrmFacade {
    public final UUID scheme;
    public MediaDrm drm;

    public DrmFacade(UUID scheme) {
        this.scheme = scheme;
    }

    public void open() throws UnsupportedSchemeException {
        // Repeated open calls keep the existing instance. A scheme the device lacks throws
        // UnsupportedSchemeException and leaves drm null.
        if (drm == null) {
            drm = new MediaDrm(scheme);
        }
    }

    /** Releases the MediaDrm (the call before API 28). */
    @SuppressWarnings("deprecation")
    public void close() {
        if (drm != null) {
            drm.release();
            // Clearing the field makes a second close a no-op.
            drm = null;
        }
    }
}
