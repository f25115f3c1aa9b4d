package com.netflix.mediaclient.ui.widget;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Holds the result from loading an image using ImageLoader
 *
 */
public class ImageContainer {
    public static final int UNDEFINED_INT = -1;
    /**
     * The Bitmap object returned from ImageLoader
     */
    public Bitmap mBitmap;

    /**
     * The batch of pending and in-progress requests of which this container is
     * a part of
     */
    public final HashMap batchedRequests;

    /**
     * The in-flight request to which this container is associated
     */
    public final HashMap pendingRequests;

    /**
     * The cache key associated with the request, which is the key for the container in
     * {@link #batchedRequests} and {@link #pendingRequests}
     */
    public final String cacheKey;

    /**
     * The listener of this container; without one the request cannot be canceled
     */
    public final ImageLoader.ImageListener mListener;

    /**
     * The request url
     */
    public final String requestUrl;

    public ImageContainer(Bitmap bitmap, String requestUrl,
            String cacheKey, ImageLoader.ImageListener listener,
            HashMap<String, BatchedImageRequest> batchedRequests,
            HashMap<String, BatchedImageRequest> pendingRequests) {
        this.mBitmap = bitmap;
        this.requestUrl = requestUrl;
        this.cacheKey = cacheKey;
        this.mListener = listener;
        this.batchedRequests = batchedRequests;
        this.pendingRequests = pendingRequests;
    }

    /**
     * Cancel the request for the view.
     */
    public void cancelRequest() {
        if (mListener == null) {
            return;
        }
        BatchedImageRequest request = (BatchedImageRequest) batchedRequests.get(cacheKey);
        if (request != null) {
            boolean canceled = request.removeContainerAndCancelIfNecessary(this);
            if (canceled) {
                batchedRequests.remove(cacheKey);
            }
        } else {
            // check to see if it is in-flight
            request = (BatchedImageRequest) pendingRequests.get(cacheKey);
            if (request != null) {
                request.removeContainerAndCancelIfNecessary(this);
                if (request.mContainers.size() == 0) {
                    // clean the in-flight if all container canceled
                    pendingRequests.remove(cacheKey);
                }
            }
        }
    }

    /**
     * Returns the bitmap associated with the request URL if it has been loaded, null otherwise.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Returns the requested URL for this container
     */
    public String getRequestUrl() {
        return requestUrl;
    }

    static String toStringBitmapLabel;

    static String toStringWidthLabel;

    static String toStringHeightLabel;

    static String toStringAllocationLabel;

    static String toStringCacheKeyLabel;

    static String toStringRequestUrlLabel;

    static {
        initCacheStrings(false);
    }

    // Decodes the labels used by toString
    public static void initCacheStrings(boolean stringOverride) {
        if (stringOverride) {
            initCacheStrings(false);
        }

        toStringRequestUrlLabel = AlertDialogFactory.decodeString("");

        toStringHeightLabel = AlertDialogFactory.decodeString("");

        toStringAllocationLabel = AlertDialogFactory.decodeString("");

        toStringCacheKeyLabel = AlertDialogFactory.decodeString("");

        toStringWidthLabel = AlertDialogFactory.decodeString("");

        toStringBitmapLabel = AlertDialogFactory.decodeString("");
    }

    @Override
    public String toString() {

        int width = mBitmap == null ? UNDEFINED_INT : mBitmap.getWidth();
        int height = mBitmap == null ? UNDEFINED_INT : mBitmap.getHeight();
        int allocationSize = mBitmap == null ? UNDEFINED_INT : mBitmap.getAllocationByteCount();

        return new StringBuilder(toStringBitmapLabel)
                .append(mBitmap)
                .append(toStringWidthLabel)
                .append(width)
                .append(toStringHeightLabel)
                .append(height)
                .append(toStringAllocationLabel)
                .append(allocationSize)
                .append(toStringCacheKeyLabel)
                .append(cacheKey)
                .append(toStringRequestUrlLabel)
                .append(requestUrl)
                .append("")
                .toString();
    }
}
