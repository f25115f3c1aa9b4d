/*
 * Fluent builder for OfflineModel_, the Epoxy-generated model. The model has no attributes, so
 * only its id, layout, bind and visibility listeners and span size can be set, each setter
 * returning the builder for chaining.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface OfflineModelBuilder {
    /**
     * Give the notice an id that differs from the achievement cards' ids when they share a list.
     */
    OfflineModelBuilder id(long id);

    OfflineModelBuilder id(long id1, long id2);

    OfflineModelBuilder id(CharSequence key);

    OfflineModelBuilder id(CharSequence key, CharSequence... otherKeys);

    OfflineModelBuilder id(CharSequence key, long id);

    OfflineModelBuilder id(Number... ids);

    /**
     * Nothing in a replacement layout is read, since the holder binds no views.
     */
    OfflineModelBuilder layout(int layoutRes);

    OfflineModelBuilder onBind(OnModelBoundListener<OfflineModel_, OfflineModel.Holder> listener);

    OfflineModelBuilder onUnbind(OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> listener);

    OfflineModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> listener);

    OfflineModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> listener);

    OfflineModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
