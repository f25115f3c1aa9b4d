/*
 * Gives a StoreReadTask the SSO key and parser. The static initializer sets faultState before
 * loading ssoKey, and parse maps stored JSON to an NgpSsoStoreBlob through Gson.
 */
package app.storage;

import app.sync.ContentProviderStore;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreReadTask;

public final class SsoStoreReader extends StoreReadTask {
    static String ssoKey;

    static {
        DeviceIdMutexReader.faultState = 1_613;
        prepareSsoKey(false);
    }

    public SsoStoreReader(ContentProviderStore contentProviderStore, NgpStoreApi.ReadCallback callback) {
        super(contentProviderStore, callback);
    }

    /**
     * With true it recurses once with false and then assigns ssoKey again from the same call.
     */
    public static void prepareSsoKey(boolean repeat) {
        if (repeat) {
            prepareSsoKey(false);
        }
        ssoKey = DeviceIdMutexReader.decodeValue("");
    }

    @Override
    public final String getStoreKey() {
        return ssoKey;
    }

    @Override
    public final Object parse(String str) {
        return JsonSupport.getGson().fromJson(str, NgpStoreApi.NgpSsoStoreBlob.class);
    }
}
