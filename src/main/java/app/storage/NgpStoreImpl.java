/*
 * Implements the NgpStoreApi read and write operations on top of ContentProviderStore by handing
 * each call to a task object built for that call. Every read builds a reader task with this store
 * and the caller's callback, then runs execute(). Every write builds a writer task holding the
 * blob, then calls scheduleUpdate(). No task is kept afterwards, so calls share nothing here
 * beyond the inherited store state.
 */
package app.storage;

import app.platform.agents.AgentProvider;
import app.sync.ContentProviderStore;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class NgpStoreImpl extends ContentProviderStore {
    public NgpStoreImpl(PlatformClientContext platformClientContext, AgentProvider agentProvider) {
        super(platformClientContext, agentProvider);
    }

    @Override
    public final void writeDeviceIdStore(NgpStoreApi.NgpDeviceIdStoreBlob blob) {
        // Each write passes its blob straight to the task constructor, which forwards it to
        // ProviderSyncTask.
        new DeviceIdStoreWriter(this, blob).scheduleUpdate();
    }

    @Override
    public final void readDeviceIdStore(NgpStoreApi.ReadCallback callback) {
        new DeviceIdStoreReader(this, callback).execute();
    }

    @Override
    public final void readDeviceIdMutex(NgpStoreApi.ReadCallback callback) {
        // Unlike the other reads, the device ID mutex has no matching write operation in this
        // class.
        new DeviceIdMutexReader(this, callback).execute();
    }

    @Override
    public final void readFeatureFlagsStore(NgpStoreApi.ReadCallback callback) {
        new FeatureFlagsStoreReader(this, callback).execute();
    }

    @Override
    public final void writeFeatureFlagsStore(NgpStoreApi.FeatureFlagsBlob blob) {
        new FeatureFlagsStoreWriter(this, blob).scheduleUpdate();
    }

    @Override
    public final void readSsoStore(NgpStoreApi.ReadCallback callback) {
        new SsoStoreReader(this, callback).execute();
    }

    @Override
    public final void writeSsoStore(NgpStoreApi.NgpSsoStoreBlob blob) {
        new SsoStoreWriter(this, blob).scheduleUpdate();
    }

    @Override
    public final void readLogoutStore(NgpStoreApi.ReadCallback callback) {
        new LogoutStoreReader(this, callback).execute();
    }

    @Override
    public final void writeLogoutStore(NgpStoreApi.LogoutStoreBlob blob) {
        new LogoutStoreWriter(this, blob).scheduleUpdate();
    }
}
