/*
 * Chainable setters for a text model in an Epoxy list, each returning the builder. Text can be
 * given as a CharSequence through text or as a resource id through stringId. Clicks come in two
 * forms: a plain View.OnClickListener, or an OnModelClickListener that also receives the
 * TextModel_ and its Holder. The id overloads collapse into one id that must be unique within a
 * controller.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TextModelBuilder {
    TextModelBuilder isSticky(boolean isSticky);

    TextModelBuilder linksClickable(boolean linksClickable);

    TextModelBuilder onBind(OnModelBoundListener<TextModel_, TextModel.Holder> listener);

    TextModelBuilder onUnbind(OnModelUnboundListener<TextModel_, TextModel.Holder> listener);

    TextModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TextModel_, TextModel.Holder> listener);

    TextModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TextModel_, TextModel.Holder> listener);

    TextModelBuilder text(CharSequence text);

    TextModelBuilder layout(int layoutRes);

    TextModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    TextModelBuilder stringId(int stringId);

    TextModelBuilder onClick(android.view.View.OnClickListener listener);

    TextModelBuilder onClick(OnModelClickListener<TextModel_, TextModel.Holder> listener);

    TextModelBuilder id(long id);

    TextModelBuilder id(long id1, long id2);

    TextModelBuilder id(CharSequence key);

    TextModelBuilder id(CharSequence key1, long id2);

    TextModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    TextModelBuilder id(Number... ids);
}
