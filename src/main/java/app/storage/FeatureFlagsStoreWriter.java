/*
 * Gives a ProviderSyncTask the feature-flags column and its JSON text. The static initializer
 * loads the key, and formatValue serializes a FeatureFlagsBlob through Gson.
 */
package app.storage;

import app.sync.ContentProviderStore;
import app.sync.ProviderSyncTask;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class FeatureFlagsStoreWriter extends ProviderSyncTask {
    static String featureFlagsKey;

    static {
        DeviceIdMutexReader.faultState = 1_613;
        prepareFeatureFlagsWriteKey(false);
    }

    public FeatureFlagsStoreWriter(ContentProviderStore contentProviderStore, NgpStoreApi.FeatureFlagsBlob featureFlagsBlob) {
        super(contentProviderStore, featureFlagsBlob);
    }

    /**
     * A true argument only repeats the decodeValue call, and the final assignment is the same in
     * both cases.
     */
    public static void prepareFeatureFlagsWriteKey(boolean repeat) {
        if (repeat) {
            prepareFeatureFlagsWriteKey(false);
        }
        featureFlagsKey = DeviceIdMutexReader.decodeValue("");
    }

    @Override
    public final String getColumnName() {
        return featureFlagsKey;
    }

    @Override
    public final String formatValue(Object obj) {
        return JsonSupport.getGson().toJson((NgpStoreApi.FeatureFlagsBlob) obj);
    }
}
