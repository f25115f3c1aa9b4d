/*
 * Overrides only close, calling close instead of release behind the same null guard, so closing
 * twice is still a no-op.
 */
package drm;

import java.util.UUID;

/**
 * {@link DrmFacade} for API 28 and later, where a MediaDrm is closed.
 */
public class ModernDrmFacade extends DrmFacade {
    public ModernDrmFacade(UUID scheme) {
        super(scheme);
    }

    @Override
    public void close() {
        if (drm != null) {
            drm.close();
            drm = null;
        }
    }
}
