/*
 * Success and failure each receive the id of the entry concerned.
 */
package app.upload;

/**
 * Hears how the upload of one cached entry ended.
 */
public interface UploadListener {
    void onSuccess(String entryId);

    void onFailure(String entryId);
}
