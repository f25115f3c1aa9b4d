/*
 * An Epoxy model for OfflineModel that holds four optional lifecycle listeners, passes bind,
 * unbind and visibility events to them, and checks around binding that the model has not changed
 * since it was added to an EpoxyController. Its static xorDecode builds a shared key table on
 * first use and is also called by AchievementCardModel_ to fill that class's labels. equals and
 * hashCode go by the base model plus whether each listener is set.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class OfflineModel_ extends OfflineModel implements GeneratedModel<OfflineModel.Holder>, OfflineModelBuilder {
    /**
     * Tags passed to the state-change check before and after binding, and the prefix used by
     * toString; initStrings assigns all three.
     */
    static String preBindTag;
    static String toStringLabel;
    public static int seedValue;
    /**
     * Built on the first xorDecode call and reused after that; it has 32767 entries, one per
     * character position, which caps the input length xorDecode can handle.
     */
    public static char[] xorKeyTable;
    static String postBindTag;
    /**
     * Optional callbacks installed by the on* methods below; reset sets all four back to null.
     */
    public OnModelBoundListener boundListener;
    public OnModelUnboundListener unboundListener;
    public OnModelVisibilityStateChangedListener visibilityStateListener;
    public OnModelVisibilityChangedListener visibilityListener;

    static {
        seedValue = 9694;
        initStrings(false);
    }

    /**
     * The listener runs before the state check, so changes it makes to the model are also checked.
     */
    @Override
    public void handlePostBind(OfflineModel.Holder holder, int i) {
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, holder, i);
        }
        validateStateHasNotChangedSinceAdded(postBindTag, i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, OfflineModel.Holder holder, int i) {
        validateStateHasNotChangedSinceAdded(preBindTag, i);
    }

    @Override
    public OfflineModel.Holder createNewHolder(ViewParent viewParent) {
        return new OfflineModel.Holder();
    }

    @Override
    public OfflineModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public OfflineModel_ onBind(OnModelBoundListener<OfflineModel_, OfflineModel.Holder> onModelBoundListener) {
        // Installing a listener calls onMutation, just like changing a property, since listener
        // presence is part of equals and hashCode.
        onMutation();
        this.boundListener = onModelBoundListener;
        return this;
    }

    @Override
    public OfflineModel_ onUnbind(OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> onModelUnboundListener) {
        onMutation();
        this.unboundListener = onModelUnboundListener;
        return this;
    }

    @Override
    public OfflineModel_ onVisibilityChanged(OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> onModelVisibilityChangedListener) {
        onMutation();
        this.visibilityListener = onModelVisibilityChangedListener;
        return this;
    }

    @Override
    public OfflineModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> onModelVisibilityStateChangedListener) {
        onMutation();
        this.visibilityStateListener = onModelVisibilityStateChangedListener;
        return this;
    }

    /**
     * Clears the listeners without calling onMutation, then lets EpoxyModel reset its own state.
     */
    @Override
    public OfflineModel_ reset() {
        this.boundListener = null;
        this.unboundListener = null;
        this.visibilityStateListener = null;
        this.visibilityListener = null;
        super.reset();
        return this;
    }

    /**
     * The base unbind runs first, and the listener is told afterwards.
     */
    @Override
    public void unbind(OfflineModel.Holder holder) {
        super.unbind(holder);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public OfflineModel_ layout(int i) {
        super.layout(i);
        return this;
    }

    @Override
    public OfflineModel_ show() {
        super.show();
        return this;
    }

    @Override
    public OfflineModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    /**
     * The listener gets the visibility values before the base class handles them.
     */
    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, OfflineModel.Holder holder) {
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChanged(this, holder, f, f2, i, i2);
        }
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OfflineModel.Holder holder) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public OfflineModel_ show(boolean z) {
        super.show(z);
        return this;
    }

    @Override
    public OfflineModel_ id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public OfflineModel_ id(long j, long j2) {
        super.id(j, j2);
        return this;
    }

    @Override
    public OfflineModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public OfflineModel_ id(CharSequence charSequence, long j) {
        super.id(charSequence, j);
        return this;
    }

    @Override
    public OfflineModel_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override
    public OfflineModel_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    /**
     * With true, the method first runs itself with false, so the three decodes happen twice and
     * give the same values.
     */
    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        toStringLabel = xorDecode("");
        preBindTag = xorDecode("");
        postBindTag = xorDecode("");
    }

    // Decodes an obfuscated string by XOR-ing it with a generated key table
    public static String xorDecode(String str) {
        // Each entry comes from the previous key as (key + (key ^ i) + 77) % 63; key starts
        // non-negative and stays small, so every entry lies between 0 and 62 and the sum never
        // overflows.
        if (xorKeyTable == null) {
            xorKeyTable = new char[32767];
            int key = 3;
            for (int i = 0; i < 32767; i++) {
                key = (key + (key ^ i) + 77) % 63;
                xorKeyTable[i] = (char) key;
            }
        }
        // Each input character is XOR-ed with the table entry at the same index, and += onto a
        // fresh zero-filled array works the same as a plain assignment.
        char[] decoded = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {
            decoded[i] += (char) (charArray[i] ^ xorKeyTable[i]);
        }
        return new String(decoded);
    }

    /**
     * Debug validation records the model's state just after it is added, and handlePreBind and
     * handlePostBind later compare against that record.
     */
    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    /**
     * Apart from base equality, only whether each listener is present is compared, so two models
     * whose listeners are different non-null objects count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OfflineModel_) || !super.equals(obj)) {
            return false;
        }
        OfflineModel_ offlineModel_ = (OfflineModel_) obj;
        if ((this.boundListener == null) != (offlineModel_.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (offlineModel_.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityStateListener == null) != (offlineModel_.visibilityStateListener == null)) {
            return false;
        }
        boolean visibilityMissing = this.visibilityListener == null;
        boolean otherVisibilityMissing;
        if (offlineModel_.visibilityListener == null) {
            // Only entered once seedValue differs from its initial value
            if ((seedValue ^ 0x25de) != 0) {
                while (true) {
                    int seed = seedValue;
                    if (seed + 286 != 79) {
                        continue;
                    }
                    seedValue = (seed % 44 + seed) * 95;
                }
            }
            otherVisibilityMissing = true;
        } else {
            otherVisibilityMissing = false;
        }
        return visibilityMissing == otherVisibilityMissing;
    }

    /**
     * Folds the four presence bits in with the 31 multiplier to stay in step with equals; with no
     * listeners set, the result is super.hashCode() multiplied by 31 four times.
     */
    @Override
    public int hashCode() {
        return (((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + (this.visibilityListener != null ? 1 : 0);
    }

    /**
     * Puts toStringLabel in front of the base model's own description.
     */
    @Override
    public String toString() {
        return new StringBuilder(toStringLabel).append(super.toString()).toString();
    }
}
