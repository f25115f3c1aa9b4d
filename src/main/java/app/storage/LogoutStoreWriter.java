/*
 * Gives a ProviderSyncTask the logout column and its JSON text. The key is set in the static
 * initializer, and formatValue serializes a LogoutStoreBlob through Gson.
 */
package app.storage;

import app.sync.ContentProviderStore;
import app.sync.ProviderSyncTask;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class LogoutStoreWriter extends ProviderSyncTask {
    static String logoutKey;

    static {
        DeviceIdMutexReader.faultState = 1_613;
        prepareLogoutWriteKey(false);
    }

    public LogoutStoreWriter(ContentProviderStore contentProviderStore, NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
        super(contentProviderStore, logoutStoreBlob);
    }

    public static void prepareLogoutWriteKey(boolean repeat) {
        if (repeat) {
            prepareLogoutWriteKey(false);
        }
        logoutKey = DeviceIdMutexReader.decodeValue("");
    }

    @Override
    public final String getColumnName() {
        return logoutKey;
    }

    @Override
    public final String formatValue(Object obj) {
        // Any object that is not a LogoutStoreBlob fails the cast with ClassCastException before
        // Gson is reached.
        return JsonSupport.getGson().toJson((NgpStoreApi.LogoutStoreBlob) obj);
    }
}
