/*
 * Gives a ProviderSyncTask the column it writes and the text written there. The key is loaded in
 * the static initializer, and formatValue serializes an NgpDeviceIdStoreBlob to JSON through Gson.
 */
package app.storage;

import app.sync.ContentProviderStore;
import app.sync.ProviderSyncTask;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class DeviceIdStoreWriter extends ProviderSyncTask {
    static String deviceIdKey;

    static {
        DeviceIdMutexReader.faultState = 1_613;
        prepareDeviceIdWriteKey(false);
    }

    public DeviceIdStoreWriter(ContentProviderStore contentProviderStore, NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob) {
        super(contentProviderStore, ngpDeviceIdStoreBlob);
    }

    public static void prepareDeviceIdWriteKey(boolean repeat) {
        if (repeat) {
            prepareDeviceIdWriteKey(false);
        }
        deviceIdKey = DeviceIdMutexReader.decodeValue("");
    }

    @Override
    public final String getColumnName() {
        return deviceIdKey;
    }

    @Override
    public final String formatValue(Object obj) {
        // The cast throws ClassCastException for any other object type, so only
        // NgpDeviceIdStoreBlob values may be passed.
        return JsonSupport.getGson().toJson((NgpStoreApi.NgpDeviceIdStoreBlob) obj);
    }
}
