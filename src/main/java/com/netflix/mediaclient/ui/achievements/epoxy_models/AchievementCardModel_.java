/*
 * An Epoxy model for an achievement card, built on AchievementCardModel. Its fluent setters call
 * onMutation, write the property to the base class and return this for chaining. Once added to an
 * EpoxyController, the model is bound to a Holder made by createNewHolder and later unbound, and
 * each bind, unbind and visibility event is passed to an optional listener. equals and hashCode
 * compare the card's content fields but only whether each callback is set, so Epoxy's change
 * checks follow the data. The static label strings come from initStrings, which the static block
 * runs, through OfflineModel_.xorDecode.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.netflix.mediaclient.ui.achievements.SublistTitlesController;
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener;

import kotlin.Pair;

/**
 * Implementing GeneratedModel is what makes Epoxy call handlePreBind and handlePostBind around
 * each bind of this model.
 */
public class AchievementCardModel_ extends AchievementCardModel implements GeneratedModel<AchievementCardModel.Holder>, AchievementCardModelBuilder {
    /**
     * Tags that name the stage (before or after binding) in the state-change check; initStrings
     * assigns both.
     */
    static String preBindTag;
    /**
     * Each of these labels is placed in front of its property's value in toString, and all of them
     * are filled by initStrings.
     */
    static String posInSublistLabel;
    static String renderCompletionLabel;
    static String postBindTag;
    static String fallbackImageLabel;
    static String titleLabel;
    static String descriptionLabel;
    static String imageUrlLabel;
    static String opacityLabel;
    static String sublistTypeLabel;
    static String statusTextLabel;
    static String backgroundLabel;
    static String highlightLabel;
    /**
     * The static block sets this to 5566, which keeps the guarded branches in equals and hashCode
     * from running at that starting value.
     */
    public static int cycleSeed;
    /**
     * Optional callbacks set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged; null means no callback, and reset clears all four.
     */
    public OnModelBoundListener boundListener;
    public OnModelUnboundListener unboundListener;
    public OnModelVisibilityStateChangedListener visibilityStateListener;
    public OnModelVisibilityChangedListener visibilityListener;

    static {
        // Writing a static field of OfflineModel_ forces that class's static initializer to run
        // first, so its state is ready before initStrings below calls OfflineModel_.xorDecode.
        OfflineModel_.seedValue = 9694;
        initStrings(false);
        cycleSeed = 5566;
    }

    /**
     * These getters, named like the fluent setters, just return the base class property through
     * its getter.
     */
    public Drawable background() {
        return super.getBackground();
    }

    public Drawable fallbackImage() {
        return super.getFallbackImage();
    }

    /**
     * The bound listener is told first and the state check runs after it, so any change the
     * listener makes to the model is also covered by the check.
     */
    @Override
    public void handlePostBind(AchievementCardModel.Holder holder, int i) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, i);
        }
        validateStateHasNotChangedSinceAdded(postBindTag, i);
    }

    /**
     * Before binding, verifies that the model still has the state it had when added to the
     * controller, with preBindTag naming this stage in any failure.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, AchievementCardModel.Holder holder, int i) {
        validateStateHasNotChangedSinceAdded(preBindTag, i);
    }

    public float opacity() {
        return super.getOpacity();
    }

    public int posInSublist() {
        return super.getPosInSublist();
    }

    public SublistTitlesController.SublistType sublistType() {
        return super.getSublistType();
    }

    @Override
    public AchievementCardModel_ achievementImageUrl(String str) {
        // Every content setter calls onMutation before it writes, which gives Epoxy the chance to
        // reject changes to a model already added to a controller.
        onMutation();
        super.setAchievementImageUrl(str);
        return this;
    }

    @Override
    public AchievementCardModel.Holder createNewHolder(ViewParent viewParent) {
        return new AchievementCardModel.Holder();
    }

    @Override
    public AchievementCardModel_ description(String str) {
        onMutation();
        super.setDescription(str);
        return this;
    }

    /**
     * Visibility, layout, span and id methods hand straight to EpoxyModel and only narrow the
     * return type for chaining; they make no onMutation call of their own here.
     */
    @Override
    public AchievementCardModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public AchievementCardModel_ highlight(boolean z) {
        onMutation();
        super.setHighlight(z);
        return this;
    }

    @Override
    public AchievementCardModel_ onBind(OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> onModelBoundListener) {
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public AchievementCardModel_ onUnbind(OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public AchievementCardModel_ onVisibilityChanged(OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public AchievementCardModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override
    public AchievementCardModel_ renderCompletionListener(RenderCompletionListener renderCompletionListener) {
        onMutation();
        super.setRenderCompletionListener(renderCompletionListener);
        return this;
    }

    /**
     * Returns every listener and card property to its default (null, 0, 0.0f or false) with no
     * onMutation calls, then lets EpoxyModel.reset clear the base state, so the model can be
     * filled again from scratch.
     */
    @Override
    public AchievementCardModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        super.setAchievementImageUrl(null);
        super.setFallbackImage(null);
        super.setTitle(null);
        super.setDescription(null);
        super.setStatusText(null);
        super.setBackground(null);
        super.setSublistType(null);
        super.setOpacity(0.0f);
        super.setHighlight(false);
        super.setPosInSublist(0);
        super.setRenderCompletionListener(null);
        super.reset();
        return this;
    }

    @Override
    public AchievementCardModel_ statusText(Pair<String, String> pair) {
        onMutation();
        super.setStatusText(pair);
        return this;
    }

    @Override
    public AchievementCardModel_ title(String str) {
        onMutation();
        super.setTitle(str);
        return this;
    }

    /**
     * The base class unbinds the holder first and the listener is told afterwards.
     */
    @Override
    public void unbind(AchievementCardModel.Holder holder) {
        super.unbind(holder);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, holder);
        }
    }

    public String achievementImageUrl() {
        return super.getAchievementImageUrl();
    }

    @Override
    public AchievementCardModel_ background(Drawable drawable) {
        onMutation();
        super.setBackground(drawable);
        return this;
    }

    public String description() {
        return super.getDescription();
    }

    @Override
    public AchievementCardModel_ fallbackImage(Drawable drawable) {
        onMutation();
        super.setFallbackImage(drawable);
        return this;
    }

    public boolean highlight() {
        return super.getHighlight();
    }

    @Override
    public AchievementCardModel_ layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public AchievementCardModel_ opacity(float f) {
        onMutation();
        super.setOpacity(f);
        return this;
    }

    @Override
    public AchievementCardModel_ posInSublist(int i) {
        onMutation();
        super.setPosInSublist(i);
        return this;
    }

    public RenderCompletionListener renderCompletionListener() {
        return super.getRenderCompletionListener();
    }

    @Override
    public AchievementCardModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AchievementCardModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    public Pair<String, String> statusText() {
        return super.getStatusText();
    }

    @Override
    public AchievementCardModel_ sublistType(SublistTitlesController.SublistType sublistType) {
        onMutation();
        super.setSublistType(sublistType);
        return this;
    }

    public String title() {
        return super.getTitle();
    }

    /**
     * The optional listener gets the raw visibility values before the base class handles the same
     * event.
     */
    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, AchievementCardModel.Holder holder) {
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(this, holder, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AchievementCardModel.Holder holder) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public AchievementCardModel_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public AchievementCardModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public AchievementCardModel_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public AchievementCardModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public AchievementCardModel_ id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public AchievementCardModel_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public AchievementCardModel_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    /**
     * Fills every label and tag field by passing each through OfflineModel_.xorDecode. A true
     * argument makes the method first run itself with false, so the assignments happen twice, and
     * because the decoding is deterministic they end with the same values.
     */
    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        posInSublistLabel = OfflineModel_.xorDecode("");
        sublistTypeLabel = OfflineModel_.xorDecode("");
        renderCompletionLabel = OfflineModel_.xorDecode("");
        fallbackImageLabel = OfflineModel_.xorDecode("");
        titleLabel = OfflineModel_.xorDecode("");
        descriptionLabel = OfflineModel_.xorDecode("");
        highlightLabel = OfflineModel_.xorDecode("");
        backgroundLabel = OfflineModel_.xorDecode("");
        imageUrlLabel = OfflineModel_.xorDecode("");
        postBindTag = OfflineModel_.xorDecode("");
        statusTextLabel = OfflineModel_.xorDecode("");
        preBindTag = OfflineModel_.xorDecode("");
        opacityLabel = OfflineModel_.xorDecode("");
    }

    /**
     * After the normal add, addWithDebugValidation records the model's state so that handlePreBind
     * and handlePostBind can later detect changes.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Equality covers the base model, whether each of the four listeners is set rather than which
     * object it is, each content field by equals, opacity through Float.compare, and only the
     * null-ness of the render completion listener. Swapping one non-null callback for another
     * therefore leaves two models equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AchievementCardModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        AchievementCardModel_ other = (AchievementCardModel_) obj;
        // For each listener the two null checks are compared, so a set listener and a missing one
        // make the models differ.
        if ((this.boundListener == null) != (other.boundListener == null)) {
            return false;
        }
        boolean unboundMissing = this.unboundListener == null;
        boolean otherUnboundMissing;
        if (other.unboundListener == null) {
            // Only entered once cycleSeed has been lowered below its initial value
            if (cycleSeed <= 5565) {
                while (true) {
                    int seed = cycleSeed;
                    int probe = seed + 156;
                    if (probe != 28) {
                        if (probe != 193) {
                            if (probe != 310) {
                                continue;
                            }
                            cycleSeed = seed >> 63;
                            break;
                        }
                        while (true) {
                            cycleSeed = cycleSeed + seed >> 72;
                        }
                    }
                    while (true) {
                        cycleSeed = cycleSeed + seed >> 240;
                    }
                }
            }
            otherUnboundMissing = true;
        } else {
            otherUnboundMissing = false;
        }
        if (unboundMissing != otherUnboundMissing) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (other.visibilityStateListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (other.visibilityListener == null)) {
            return false;
        }
        if (getAchievementImageUrl() != null ? !getAchievementImageUrl().equals(other.getAchievementImageUrl())
                : other.getAchievementImageUrl() != null) {
            return false;
        }
        if (getFallbackImage() != null ? !getFallbackImage().equals(other.getFallbackImage())
                : other.getFallbackImage() != null) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(other.getTitle()) : other.getTitle() != null) {
            return false;
        }
        if (getDescription() != null ? !getDescription().equals(other.getDescription())
                : other.getDescription() != null) {
            return false;
        }
        if (getStatusText() != null ? !getStatusText().equals(other.getStatusText()) : other.getStatusText() != null) {
            return false;
        }
        if (getBackground() != null ? !getBackground().equals(other.getBackground()) : other.getBackground() != null) {
            return false;
        }
        if (getSublistType() != null ? !getSublistType().equals(other.getSublistType())
                : other.getSublistType() != null) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(other.getOpacity(), getOpacity()) != 0) {
            return false;
        }
        if (getHighlight() != other.getHighlight()) {
            return false;
        }
        if (getPosInSublist() != other.getPosInSublist()) {
            return false;
        }
        // Only whether a render completion listener is present matters, matching the 0 or 1 that
        // hashCode adds for it.
        return (getRenderCompletionListener() == null) == (other.getRenderCompletionListener() == null);
    }

    /**
     * Mirrors equals field by field with the usual 31 multiplier, using 1 or 0 for each listener's
     * presence, so equal models get equal hashes; Epoxy's state checks also compare this value.
     * With every listener and field empty, the result is super.hashCode() multiplied by 31 fifteen
     * times, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int hashCode = ((super.hashCode() * 31 + (this.boundListener != null ? 1 : 0)) * 31
                + (this.unboundListener != null ? 1 : 0)) * 31;
        int stateListenerBit;
        if (this.visibilityStateListener != null) {
            // Only entered once cycleSeed has been lowered below its initial value
            if (cycleSeed <= 5565) {
                while (true) {
                    int seed = cycleSeed;
                    int probe = seed + 78;
                    if (probe != 95) {
                        if (probe != 149) {
                            if (probe != 225) {
                                if (probe != 324) {
                                    continue;
                                }
                                while (true) {
                                    cycleSeed = (cycleSeed * 121 ^ 0xa7f) + seed;
                                }
                            }
                            while (true) {
                                cycleSeed ^= 0x489;
                            }
                        }
                        while (true) {
                            cycleSeed = cycleSeed + seed ^ 0xaff;
                        }
                    }
                    cycleSeed = seed % 62 + seed;
                    break;
                }
            }
            stateListenerBit = 1;
        } else {
            stateListenerBit = 0;
        }
        // Opacity adds its raw bits only when it is not 0.0f; since -0.0f != 0.0f is false,
        // negative zero adds 0 as well.
        int floatToIntBits = ((((((((((hashCode + stateListenerBit) * 31 + (this.visibilityListener != null ? 1 : 0)) * 31
                + (getAchievementImageUrl() != null ? getAchievementImageUrl().hashCode() : 0)) * 31
                + (getFallbackImage() != null ? getFallbackImage().hashCode() : 0)) * 31
                + (getTitle() != null ? getTitle().hashCode() : 0)) * 31
                + (getDescription() != null ? getDescription().hashCode() : 0)) * 31
                + (getStatusText() != null ? getStatusText().hashCode() : 0)) * 31
                + (getBackground() != null ? getBackground().hashCode() : 0)) * 31
                + (getSublistType() != null ? getSublistType().hashCode() : 0)) * 31
                + (getOpacity() != 0.0f ? Float.floatToIntBits(getOpacity()) : 0)) * 31;
        int highlight = ((getHighlight() ? 1 : 0) + floatToIntBits) * 31;
        // The render completion listener adds 1 or 0 by presence and is not multiplied further, as
        // the last term of the hash.
        return (getPosInSublist() + highlight) * 31 + (getRenderCompletionListener() == null ? 0 : 1);
    }

    /**
     * Puts each label before its property value in a fixed order and ends with the base model's
     * own toString; StringBuilder writes null values as the text null.
     */
    @Override
    public String toString() {
        return new StringBuilder(imageUrlLabel).append(getAchievementImageUrl()).append(fallbackImageLabel).append(getFallbackImage()).append(titleLabel).append(getTitle()).append(descriptionLabel).append(getDescription()).append(statusTextLabel).append(getStatusText()).append(backgroundLabel).append(getBackground()).append(sublistTypeLabel).append(getSublistType()).append(opacityLabel).append(getOpacity()).append(highlightLabel).append(getHighlight()).append(posInSublistLabel).append(getPosInSublist()).append(renderCompletionLabel).append(getRenderCompletionListener()).append("").append(super.toString()).toString();
    }
}
