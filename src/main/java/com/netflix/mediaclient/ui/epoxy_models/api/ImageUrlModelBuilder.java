/*
 * Chainable setters for an image model in an Epoxy list; each returns the builder, so the calls
 * read as one expression inside a controller. The id overloads turn their arguments into the
 * model's single id, which must differ between models of one controller for diffing to work.
 * Callbacks for binding, visibility and clicks receive the typed model and its Holder.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface ImageUrlModelBuilder {
    ImageUrlModelBuilder onClick(OnModelClickListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder onClick(View.OnClickListener listener);

    ImageUrlModelBuilder url(String url);

    ImageUrlModelBuilder contentDescription(CharSequence contentDescription);

    ImageUrlModelBuilder backgroundColor(Integer backgroundColor);

    ImageUrlModelBuilder onBind(OnModelBoundListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder onUnbind(OnModelUnboundListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<ImageUrlModel_, ImageUrlModel.Holder> listener);

    ImageUrlModelBuilder layout(int layoutRes);

    /**
     * This matters only under a GridLayoutManager, where it decides how many columns the model
     * spans.
     */
    ImageUrlModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    ImageUrlModelBuilder id(long id);

    ImageUrlModelBuilder id(long id1, long id2);

    ImageUrlModelBuilder id(CharSequence key);

    ImageUrlModelBuilder id(CharSequence key, long id);

    ImageUrlModelBuilder id(CharSequence key1, CharSequence... key2);

    ImageUrlModelBuilder id(Number... key);
}
