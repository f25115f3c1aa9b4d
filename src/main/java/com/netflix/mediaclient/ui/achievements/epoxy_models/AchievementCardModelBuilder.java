/*
 * Fluent builder for AchievementCardModel_, the Epoxy-generated model. Each setter returns the
 * builder so calls can chain. The id overloads set the identity Epoxy uses to tell cards apart
 * when diffing. The other setters match the model's @EpoxyAttribute fields one for one.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.netflix.mediaclient.ui.achievements.SublistTitlesController;
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener;

import kotlin.Pair;

public interface AchievementCardModelBuilder {
    /**
     * Cards in one list should get different ids, because Epoxy matches old and new models by id.
     */
    AchievementCardModelBuilder id(long id);

    AchievementCardModelBuilder id(long id1, long id2);

    AchievementCardModelBuilder id(CharSequence key);

    AchievementCardModelBuilder id(CharSequence key, CharSequence... otherKeys);

    AchievementCardModelBuilder id(CharSequence key, long id);

    AchievementCardModelBuilder id(Number... ids);

    /**
     * This replaces achievement_card. The holder still looks up its four view ids, so a
     * replacement layout must contain all of them.
     */
    AchievementCardModelBuilder layout(int layoutRes);

    /**
     * The listener receives the generated model and its holder after bind has run.
     */
    AchievementCardModelBuilder onBind(OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    AchievementCardModelBuilder onUnbind(OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    AchievementCardModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    AchievementCardModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

    /**
     * Sets how many spans the card takes when the RecyclerView uses a grid layout.
     */
    AchievementCardModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

    AchievementCardModelBuilder achievementImageUrl(String achievementImageUrl);

    AchievementCardModelBuilder fallbackImage(Drawable fallbackImage);

    AchievementCardModelBuilder title(String title);

    AchievementCardModelBuilder description(String description);

    AchievementCardModelBuilder statusText(Pair<String, String> statusText);

    AchievementCardModelBuilder background(Drawable background);

    AchievementCardModelBuilder sublistType(SublistTitlesController.SublistType sublistType);

    /**
     * An alpha from 0 to 1, applied to the whole card.
     */
    AchievementCardModelBuilder opacity(float opacity);

    AchievementCardModelBuilder highlight(boolean highlight);

    AchievementCardModelBuilder posInSublist(int posInSublist);

    /**
     * Excluded from the model's hash, so setting it alone does not make Epoxy update the card.
     */
    AchievementCardModelBuilder renderCompletionListener(RenderCompletionListener renderCompletionListener);
}
