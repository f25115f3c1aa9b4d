/*
 * Fans one read out over every provider uri the owner lists, running one query per uri on the
 * executor. Each query sends its parsed value, or null, to the shared NgpStoreReader keyed by the
 * provider's authority. Subclasses supply only the column name and the parsing of its text. The
 * expected count is set before any query starts, so the reader knows how many answers to wait for.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.net.Uri;

import app.sync.ContentProviderStore;
import app.sync.SyncTaskBase;

import java.util.List;

/**
 * Reads one value of the shared store from every game's provider; an {@link NgpStoreReader} collects the answers
 * and hands the result to the callback once.
 */
public abstract class StoreReadTask extends SyncTaskBase {
    /**
     * Shared by every query this task starts, and created together with the task, so each task
     * makes one read.
     */
    public final NgpStoreReader<Object> reader;

    /**
     * The raw callback is passed into an NgpStoreReader of Object; the subclass's parse must
     * return the type the callback expects.
     */
    @SuppressWarnings("unchecked")
    public StoreReadTask(ContentProviderStore store, NgpStoreApi.ReadCallback callback) {
        super(store);
        this.reader = new NgpStoreReader<Object>(callback);
    }

    /** The column the value is kept under. */
    public abstract String getStoreKey();

    /** The value read from its stored text. */
    public abstract Object parse(String str);

    /** Queries every provider; with none to ask, the read ends at once with no value. */
    public final void execute() {
        final List<Uri> uris = owner.getProviderUris();
        // Example: three uris set the count to 3, and three queries each report one answer.
        reader.setExpectedCount(uris.size());
        if (uris.isEmpty()) {
            reader.notifyTimeout();
            return;
        }
        // Runs only when there is at least one provider, after the count is known and before any
        // query is queued.
        reader.startRefresh();
        for (final Uri uri : uris) {
            // Each uri gets its own task, so a slow provider does not hold up the others.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    query(uri);
                }
            });
        }
    }

    final void query(Uri uri) {
        final String column = getStoreKey();
        Object value = null;
        // The unstable client and the cursor are both closed by try-with-resources, even when
        // parsing throws.
        try (ContentProviderClient client =
                     context.getContext().getContentResolver().acquireUnstableContentProviderClient(uri)) {
            if (client != null) {
                try (Cursor cursor = client.query(uri, new String[] {column}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(column);
                        // A missing column gives index -1 and so a null text. A null or empty
                        // cursor, or a null client, also leave the value null.
                        String text = index >= 0 ? cursor.getString(index) : null;
                        if (text != null) {
                            value = parse(text);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including one in parse, counts as no value rather than stopping the
            // read.
            value = null;
        }
        // Always reached once per query, so every provider the count expects sends exactly one
        // answer.
        reader.onResponse(uri.getAuthority(), value);
    }
}
