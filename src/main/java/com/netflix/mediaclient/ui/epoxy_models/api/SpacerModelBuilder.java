/*
 * Chainable setters for a spacer model in an Epoxy list, each returning the builder. Width and
 * height are boxed Integers, so null is a possible value, while visibility is a plain int. The
 * holder is the shared KotlinEpoxyHolder, so bind and click listeners see that type. The id
 * overloads fold into one id that must stay unique within a controller.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface SpacerModelBuilder {
    SpacerModelBuilder clickListener(OnModelClickListener<SpacerModel_, KotlinEpoxyHolder> listener);

    SpacerModelBuilder clickListener(View.OnClickListener listener);

    SpacerModelBuilder width(Integer width);

    SpacerModelBuilder height(Integer height);

    SpacerModelBuilder visibility(int visibility);

    SpacerModelBuilder optInMeasuring(boolean optInMeasuring);

    SpacerModelBuilder onBind(OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> listener);

    SpacerModelBuilder onUnbind(OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> listener);

    SpacerModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> listener);

    SpacerModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> listener);

    SpacerModelBuilder layout(int layoutRes);

    /**
     * Decides the column span when the list uses a grid layout.
     */
    SpacerModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    SpacerModelBuilder id(long id);

    SpacerModelBuilder id(long id1, long id2);

    SpacerModelBuilder id(CharSequence key);

    SpacerModelBuilder id(CharSequence key, long id);

    SpacerModelBuilder id(CharSequence key1, CharSequence... key2);

    SpacerModelBuilder id(Number... key);
}
