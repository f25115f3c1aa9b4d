/*
 * Gives a ProviderSyncTask the SSO column and its JSON text. The key is loaded in the static
 * initializer, and formatValue serializes an NgpSsoStoreBlob through Gson.
 */
package app.storage;

import app.sync.ContentProviderStore;
import app.sync.ProviderSyncTask;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class SsoStoreWriter extends ProviderSyncTask {
    static String ssoKey;

    static {
        DeviceIdMutexReader.faultState = 1_613;
        prepareSsoWriteKey(false);
    }

    public SsoStoreWriter(ContentProviderStore contentProviderStore, NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob) {
        super(contentProviderStore, ngpSsoStoreBlob);
    }

    /**
     * Reader and writer each keep their own static key, and each fills it with the same
     * decodeValue call.
     */
    public static void prepareSsoWriteKey(boolean repeat) {
        if (repeat) {
            prepareSsoWriteKey(false);
        }
        ssoKey = DeviceIdMutexReader.decodeValue("");
    }

    @Override
    public final String getColumnName() {
        return ssoKey;
    }

    @Override
    public final String formatValue(Object obj) {
        return JsonSupport.getGson().toJson((NgpStoreApi.NgpSsoStoreBlob) obj);
    }
}
