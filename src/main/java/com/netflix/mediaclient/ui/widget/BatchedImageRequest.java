/*
 * Tracks the containers that share one image request, so that the last one to leave can be
 * detected.
 */
package com.netflix.mediaclient.ui.widget;

import java.util.LinkedList;

/**
 * One image request that several {@link ImageContainer}s wait on; it is dropped once none waits any more.
 */
public class BatchedImageRequest {
    /** The containers waiting on this request. */
    public final LinkedList<ImageContainer> mContainers = new LinkedList<>();

    /**
     * Stops {@code container} waiting on this request.
     * @return true when no container waits any more, so that the request is canceled
     */
    public boolean removeContainerAndCancelIfNecessary(ImageContainer container) {
        // Removes one matching entry; canceling is left to the caller, who acts on a true result.
        mContainers.remove(container);
        return mContainers.isEmpty();
    }
}
