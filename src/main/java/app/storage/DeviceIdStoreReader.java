/*
 * Gives a StoreReadTask its key and parser. The static initializer sets
 * DeviceIdMutexReader.faultState and then loads deviceIdKey. parse maps stored JSON to an
 * NgpDeviceIdStoreBlob through Gson.
 */
package app.storage;

import app.sync.ContentProviderStore;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreReadTask;

public final class DeviceIdStoreReader extends StoreReadTask {
    static String deviceIdKey;

    static {
        DeviceIdMutexReader.faultState = 1_613;
        prepareDeviceIdKey(false);
    }

    public DeviceIdStoreReader(ContentProviderStore contentProviderStore, NgpStoreApi.ReadCallback callback) {
        super(contentProviderStore, callback);
    }

    /**
     * With true it recurses once with false and then assigns again, so either way deviceIdKey ends
     * up holding the decodeValue result.
     */
    public static void prepareDeviceIdKey(boolean repeat) {
        if (repeat) {
            prepareDeviceIdKey(false);
        }
        deviceIdKey = DeviceIdMutexReader.decodeValue("");
    }

    @Override
    public final String getStoreKey() {
        return deviceIdKey;
    }

    @Override
    public final Object parse(String str) {
        return JsonSupport.getGson().fromJson(str, NgpStoreApi.NgpDeviceIdStoreBlob.class);
    }
}
