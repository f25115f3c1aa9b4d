/*
 * Extends the spacer model with Epoxy's generated builder: each setter calls onMutation, writes
 * width, height, visibility, click listener or the measuring flag through the parent and returns
 * this for chaining. The four listener fields live here and are called from the bind, unbind and
 * visibility hooks alongside the parent's handling. equals and hashCode compare listeners only by
 * presence and sizes, visibility and the flag by value, keeping the two consistent. Labels for
 * toString and the bind checks are filled at class load by initStrings through
 * ImageUrlModel_.decodeString.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class SpacerModel_ extends SpacerModel implements GeneratedModel<KotlinEpoxyHolder>,
      SpacerModelBuilder {
    /**
     * Assigned only in initStrings; the two tags feed the bind checks, the rest precede fields in
     * toString.
     */
    static String clickListenerLabel;
    static String visibilityLabel;
    static String preBindTag;
    static String optInMeasuringLabel;
    static String heightLabel;
    static String widthLabel;
    static String postBindTag;
    public static int scratchValue = 3681;

    /**
     * Any of these may be null; the matching hook then skips the listener call.
     */
    public OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> boundListener;
    public OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> unboundListener;
    public OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> visibilityStateListener;
    public OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> visibilityListener;

    static {
        // Because initStrings calls ImageUrlModel_.decodeString, loading this class also
        // initializes ImageUrlModel_ and its labels first.
        initStrings(false);
    }

    @Override
    public void handlePostBind(KotlinEpoxyHolder holder, int index) {
        // The bound listener receives this model, the holder and the position before the post-bind
        // state check.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, index);
        }
        validateStateHasNotChangedSinceAdded(postBindTag, index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, KotlinEpoxyHolder holder, int position) {
        // Before binding only the state check runs, given preBindTag and the position.
        validateStateHasNotChangedSinceAdded(preBindTag, position);
    }

    @Override
    public SpacerModel_ clickListener(OnModelClickListener<SpacerModel_, KotlinEpoxyHolder> listener) {
        // onMutation precedes the change, as in every setter here, so edits go through Epoxy's
        // check against changing a model already added.
        onMutation();
        // Null clears the listener; a model-aware listener is wrapped so it receives the model,
        // holder and clicked view.
        if (listener == null) {
            super.setClickListener(null);
        } else {
            super.setClickListener(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public SpacerModel_ clickListener(View.OnClickListener listener) {
        onMutation();
        super.setClickListener(listener);
        return this;
    }

    /**
     * Returns the stored listener, which is the wrapper when the model-aware overload was used.
     */
    public View.OnClickListener clickListener() {
        return super.getClickListener();
    }

    @Override
    public SpacerModel_ width(Integer width) {
        onMutation();
        super.setWidth(width);
        return this;
    }

    public Integer width() {
        return super.getWidth();
    }

    @Override
    public SpacerModel_ height(Integer height) {
        onMutation();
        super.setHeight(height);
        return this;
    }

    public Integer height() {
        return super.getHeight();
    }

    @Override
    public SpacerModel_ visibility(int visibility) {
        onMutation();
        super.setVisibility(visibility);
        return this;
    }

    public int visibility() {
        return super.getVisibility();
    }

    @Override
    public SpacerModel_ optInMeasuring(boolean optInMeasuring) {
        onMutation();
        super.setOptInMeasuring(optInMeasuring);
        return this;
    }

    public boolean optInMeasuring() {
        return super.getOptInMeasuring();
    }

    @Override
    public SpacerModel_ onBind(OnModelBoundListener<SpacerModel_, KotlinEpoxyHolder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public SpacerModel_ onUnbind(OnModelUnboundListener<SpacerModel_, KotlinEpoxyHolder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public SpacerModel_ onVisibilityStateChanged(
          OnModelVisibilityStateChangedListener<SpacerModel_, KotlinEpoxyHolder> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public SpacerModel_ onVisibilityChanged(
          OnModelVisibilityChangedListener<SpacerModel_, KotlinEpoxyHolder> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public void unbind(KotlinEpoxyHolder holder) {
        // The parent unbinds first; the unbound listener then sees the holder.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public SpacerModel_ layout(int layoutRes) {
        // These overrides only call the parent and return this typed as SpacerModel_, so chains
        // keep the subclass type.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public SpacerModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The parent adds the model; addWithDebugValidation then records it for the pre- and
        // post-bind checks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SpacerModel_ reset() {
        // Clears all four listeners and the click listener, nulls width and height, sets
        // visibility to View.VISIBLE and the flag to false, then lets the parent reset.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.setWidth(null);
        super.setHeight(null);
        super.setVisibility(View.VISIBLE);
        super.setClickListener(null);
        super.setOptInMeasuring(false);
        super.reset();
        return this;
    }

    @Override
    public SpacerModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public SpacerModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SpacerModel_ show() {
        super.show();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, KotlinEpoxyHolder holder) {
        // The listener sees the new state before the parent handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public SpacerModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpacerModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SpacerModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SpacerModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SpacerModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public SpacerModel_ id(Number... key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, KotlinEpoxyHolder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight,
                  percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
              visibleWidth, holder);
    }

    @Override
    public boolean equals(Object o) {
        // Identity, type and parent equality come first, so field comparisons only run between two
        // SpacerModel_ instances with equal base state.
        if (o == this) {
            return true;
        }
        if (!(o instanceof SpacerModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SpacerModel_ that = (SpacerModel_) o;
        // Listeners count only by presence: swapping one non-null listener for another leaves the
        // models equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Null-safe: two nulls are equal, a null against a value is not.
        if (getWidth() != null ? !getWidth().equals(that.getWidth()) : that.getWidth() != null) {
            return false;
        }
        if (getHeight() != null ? !getHeight().equals(that.getHeight())
                : that.getHeight() != null) {
            return false;
        }
        // Visibility and the measuring flag are primitives, so plain != suffices.
        if (getVisibility() != that.getVisibility()) {
            return false;
        }
        if ((getClickListener() == null) != (that.getClickListener() == null)) {
            return false;
        }
        if (getOptInMeasuring() != that.getOptInMeasuring()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows equals field for field: presence gives 1 or 0, the boxed sizes their hashCode or
        // 0, visibility its raw int, the flag 1 or 0, each step first multiplying by 31 with int
        // wraparound.
        int result = super.hashCode();
        int boundHash = 0;
        if (boundListener != null) {
            // Never entered while scratchValue keeps its initial value.
            if ((scratchValue ^ 0xe61) != 0) {
                while (true) {
                    int current = scratchValue;
                    int shifted = current + 26;
                    if (shifted != 81) {
                        if (shifted == 111) {
                            while (true) {
                                scratchValue %= 26;
                            }
                        }
                        if (shifted != 308) {
                            continue;
                        }
                    } else {
                        scratchValue = current % 98 >> 16;
                    }
                    while (true) {
                        scratchValue = (scratchValue ^ 0x9b8) >> 12;
                    }
                }
            }
            // A set bound listener adds 1, matching equals, which checks only whether it is null.
            boundHash = 1;
        }
        result = 31 * result + boundHash;
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (getWidth() != null ? getWidth().hashCode() : 0);
        result = 31 * result + (getHeight() != null ? getHeight().hashCode() : 0);
        // The raw value is added, so View.VISIBLE, which is 0, adds nothing beyond the multiply by
        // 31.
        result = 31 * result + (getVisibility());
        result = 31 * result + (getClickListener() != null ? 1 : 0);
        result = 31 * result + (getOptInMeasuring() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // No prefix here: output starts with widthLabel and width, then height, visibility, click
        // listener and the flag, then the parent's string.
        return new StringBuilder().append(widthLabel).append(getWidth())
                .append(heightLabel).append(getHeight())
                .append(visibilityLabel).append(getVisibility())
                .append(clickListenerLabel).append(getClickListener())
                .append(optInMeasuringLabel).append(getOptInMeasuring())
                .append("").append(super.toString()).toString();
    }

    public static void initStrings(boolean repeat) {
        // With repeat true the false pass runs first and the assignments then repeat, giving the
        // same labels twice.
        if (repeat) {
            initStrings(false);
        }
        // Goes through ImageUrlModel_.decodeString, so both classes share the key table it builds
        // on first use.
        clickListenerLabel = ImageUrlModel_.decodeString("");
        widthLabel = ImageUrlModel_.decodeString("");
        postBindTag = ImageUrlModel_.decodeString("");
        preBindTag = ImageUrlModel_.decodeString("");
        heightLabel = ImageUrlModel_.decodeString("");
        optInMeasuringLabel = ImageUrlModel_.decodeString("");
        visibilityLabel = ImageUrlModel_.decodeString("");
    }
}
