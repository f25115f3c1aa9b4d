/*
 * Gives a StoreReadTask the feature-flags key and parser. The static initializer sets faultState
 * before loading featureFlagsKey, and parse turns stored JSON into a FeatureFlagsBlob through
 * Gson.
 */
package app.storage;

import app.sync.ContentProviderStore;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreReadTask;

public final class FeatureFlagsStoreReader extends StoreReadTask {
    static String featureFlagsKey;

    static {
        DeviceIdMutexReader.faultState = 1_613;
        prepareFeatureFlagsKey(false);
    }

    public FeatureFlagsStoreReader(ContentProviderStore contentProviderStore, NgpStoreApi.ReadCallback callback) {
        super(contentProviderStore, callback);
    }

    public static void prepareFeatureFlagsKey(boolean repeat) {
        if (repeat) {
            prepareFeatureFlagsKey(false);
        }
        featureFlagsKey = DeviceIdMutexReader.decodeValue("");
    }

    @Override
    public final String getStoreKey() {
        return featureFlagsKey;
    }

    @Override
    public final Object parse(String str) {
        // Gson returns null for a null string and throws JsonSyntaxException on malformed JSON.
        // Either outcome reaches the caller unchanged.
        return JsonSupport.getGson().fromJson(str, NgpStoreApi.FeatureFlagsBlob.class);
    }
}
