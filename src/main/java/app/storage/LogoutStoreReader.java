/*
 * Gives a StoreReadTask the logout key and parser. The static initializer sets faultState before
 * loading logoutKey, and parse maps stored JSON to a LogoutStoreBlob through Gson.
 */
package app.storage;

import app.sync.ContentProviderStore;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreReadTask;

public final class LogoutStoreReader extends StoreReadTask {
    static String logoutKey;

    static {
        DeviceIdMutexReader.faultState = 1_613;
        prepareLogoutKey(false);
    }

    public LogoutStoreReader(ContentProviderStore contentProviderStore, NgpStoreApi.ReadCallback callback) {
        super(contentProviderStore, callback);
    }

    /**
     * Passing true recurses once with false and then assigns logoutKey again from the same call.
     */
    public static void prepareLogoutKey(boolean repeat) {
        if (repeat) {
            prepareLogoutKey(false);
        }
        logoutKey = DeviceIdMutexReader.decodeValue("");
    }

    @Override
    public final String getStoreKey() {
        return logoutKey;
    }

    @Override
    public final Object parse(String str) {
        return JsonSupport.getGson().fromJson(str, NgpStoreApi.LogoutStoreBlob.class);
    }
}
