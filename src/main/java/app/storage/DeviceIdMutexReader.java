/*
 * A store read task fixed to one key, whose stored text it parses as a Boolean; a static helper
 * and counter give any empty key its own placeholder name.
 */
package app.storage;

import app.sync.ContentProviderStore;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreReadTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads the device-id mutex: whether another app holds the device id store. Also holds this package's
 * decoder of blanked store keys, which decodes nothing: each blanked string gets a distinct placeholder,
 * so that the stores' keys stay apart.
 */
public final class DeviceIdMutexReader extends StoreReadTask {
    /** Set by the store tasks as they load; read by no one here. */
    public static int faultState;

    static String mutexKey;

    /**
     * Shared by every decodeValue call, so the numbers run across all callers in the order they
     * decode, and two empty inputs get different names.
     */
    private static final AtomicInteger count = new AtomicInteger();

    static {
        mutexKey = decodeValue("");
    }

    public DeviceIdMutexReader(ContentProviderStore contentProviderStore, NgpStoreApi.ReadCallback callback) {
        super(contentProviderStore, callback);
    }

    public static String decodeValue(String encoded) {
        return encoded.isEmpty() ? "s" + count.incrementAndGet() : encoded;
    }

    @Override
    public final String getStoreKey() {
        return mutexKey;
    }

    @Override
    public final Object parse(String str) {
        // Boolean.parseBoolean is true only for "true" in any letter case; any other text, or
        // null, gives false.
        return Boolean.parseBoolean(str);
    }
}
