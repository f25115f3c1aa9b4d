/*
 * Extends the image model with the fluent builder that Epoxy controllers use: each setter calls
 * onMutation, stores the value through the parent's setter and returns this so calls chain. The
 * four listener fields live here and are called from the bind, unbind and visibility hooks, while
 * click handler, url, content description and background color live in the parent. equals and
 * hashCode compare listeners and the click handler only by whether they are set and the other
 * properties by value, so the two agree. The static initializer fills the label strings once
 * through decodeString, whose key table SpacerModel_ also uses.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import android.view.ViewParent;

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

public class ImageUrlModel_ extends ImageUrlModel implements GeneratedModel<ImageUrlModel.Holder>, ImageUrlModelBuilder {
    /**
     * Assigned only in initStrings; the two tags go to validateStateHasNotChangedSinceAdded and
     * the other labels precede fields in toString.
     */
    static String preBindTag;
    static String urlLabel;
    static String contentDescriptionLabel;
    static String postBindTag;
    static String backgroundColorLabel;
    static String toStringPrefix;
    /**
     * Built on the first decodeString call and reused after; public and static, so every caller in
     * the process shares one table.
     */
    public static char[] decodeKey;

    static {
        // Runs when the class is initialized, so every label is set before any instance can run
        // toString or a bind check.
        initStrings(false);
    }

    /**
     * Each listener may be null, in which case its hook skips the call and only the parent's
     * handling runs.
     */
    public OnModelBoundListener<ImageUrlModel_, Holder> boundListener;
    public OnModelUnboundListener<ImageUrlModel_, Holder> unboundListener;
    public OnModelVisibilityStateChangedListener<ImageUrlModel_, Holder> visibilityStateListener;
    public OnModelVisibilityChangedListener<ImageUrlModel_, Holder> visibilityListener;

    @Override
    public void handlePostBind(Holder holder, int index) {
        // The bound listener gets this model, the holder and the position; the state check runs
        // only after it returns.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, index);
        }
        validateStateHasNotChangedSinceAdded(
              postBindTag, index);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int position) {
        // Before binding only the state check runs, given preBindTag and the position.
        validateStateHasNotChangedSinceAdded(preBindTag, position);
    }

    @Override
    public ImageUrlModel_ onClick(OnModelClickListener<ImageUrlModel_, Holder> listener) {
        // onMutation comes before the change, as in every setter here, so the edit goes through
        // Epoxy's check against changing a model already added to a controller.
        onMutation();
        // Null clears the click handler; otherwise the model-aware listener is wrapped in a
        // View.OnClickListener that forwards the model, holder and clicked view to it.
        if (listener == null) {
            super.setOnClick(null);
        } else {
            super.setOnClick(new WrappedEpoxyModelClickListener<>(listener));
        }
        return this;
    }

    @Override
    public ImageUrlModel_ onClick(View.OnClickListener listener) {
        onMutation();
        super.setOnClick(listener);
        return this;
    }

    
    /**
     * Returns whatever the parent stores, which is the wrapper when the model-aware onClick
     * overload was used.
     */
    public View.OnClickListener onClick() {
        return super.getOnClick();
    }

    @Override
    public ImageUrlModel_ url(String url) {
        onMutation();
        super.setUrl(url);
        return this;
    }

    
    public String url() {
        return super.getUrl();
    }

    @Override
    public ImageUrlModel_ contentDescription(CharSequence contentDescription) {
        onMutation();
        super.setContentDescription(contentDescription);
        return this;
    }

    
    public CharSequence contentDescription() {
        return super.getContentDescription();
    }

    @Override
    public ImageUrlModel_ backgroundColor(Integer backgroundColor) {
        onMutation();
        super.setBackgroundColor(backgroundColor);
        return this;
    }

    
    public Integer backgroundColor() {
        return super.getBackgroundColor();
    }

    @Override
    public ImageUrlModel_ onBind(OnModelBoundListener<ImageUrlModel_, Holder> listener) {
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public ImageUrlModel_ onUnbind(OnModelUnboundListener<ImageUrlModel_, Holder> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public ImageUrlModel_ onVisibilityStateChanged(
          OnModelVisibilityStateChangedListener<ImageUrlModel_, Holder> listener) {
        onMutation();
        this.visibilityStateListener = listener;
        return this;
    }

    @Override
    public ImageUrlModel_ onVisibilityChanged(
          OnModelVisibilityChangedListener<ImageUrlModel_, Holder> listener) {
        onMutation();
        this.visibilityListener = listener;
        return this;
    }

    @Override
    public void unbind(Holder holder) {
        // The parent unbinds first, so the unbound listener runs after the parent's own cleanup.
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public ImageUrlModel_ layout(int layoutRes) {
        // These overrides only call the parent and return this typed as ImageUrlModel_, so builder
        // chains keep the subclass type.
        super.layout(layoutRes);
        return this;
    }

    @Override
    public ImageUrlModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The parent adds the model first; addWithDebugValidation then records it so the pre- and
        // post-bind checks have a state to compare.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ImageUrlModel_ reset() {
        // Clears the four listeners and the four parent properties to null before the parent
        // resets its own state.
        boundListener = null;
        unboundListener = null;
        visibilityStateListener = null;
        visibilityListener = null;
        super.setOnClick(null);
        super.setUrl(null);
        super.setContentDescription(null);
        super.setBackgroundColor(null);
        super.reset();
        return this;
    }

    @Override
    public ImageUrlModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public ImageUrlModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ImageUrlModel_ show() {
        super.show();
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, Holder holder) {
        // The listener sees the new state before the parent handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public ImageUrlModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ImageUrlModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ImageUrlModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ImageUrlModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ImageUrlModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public ImageUrlModel_ id(Number... key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, Holder holder) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public boolean equals(Object o) {
        // Identity, type and parent equality are checked first, so field comparisons only run
        // between two ImageUrlModel_ instances with equal base state.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ImageUrlModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ImageUrlModel_ that = (ImageUrlModel_) o;
        // Listeners and the click handler count only by presence: two models with different
        // non-null click handlers still compare equal.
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
        if ((getOnClick() == null) != (that.getOnClick() == null)) {
            return false;
        }
        // Null-safe value equality; both null counts as equal, one null as different.
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
            return false;
        }
        if (getContentDescription() != null ? !getContentDescription()
                .equals(that.getContentDescription()) : that.getContentDescription() != null) {
            return false;
        }
        if (getBackgroundColor() != null ? !getBackgroundColor()
                .equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals so equal models hash alike: each set listener or click handler adds 1,
        // each value field its hashCode or 0 for null, and every step first multiplies by 31 with
        // int wraparound.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (getOnClick() != null ? 1 : 0);
        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (getContentDescription() != null ? getContentDescription()
                .hashCode() : 0);
        result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Output order is prefix, click handler, url, content description, background color, then
        // the parent's string.
        return new StringBuilder(toStringPrefix).append(getOnClick())
                .append(urlLabel).append(getUrl())
                .append(contentDescriptionLabel).append((Object) getContentDescription())
                .append(backgroundColorLabel).append(getBackgroundColor())
                .append("").append(super.toString()).toString();
    }

    @Override
    public Holder createNewHolder(ViewParent parent) {
        // Each call returns a fresh holder; the parent view is not used.
        return new ImageUrlModel.Holder();
    }

    public static void initStrings(boolean repeat) {
        // With repeat true the false pass runs first and the assignments then run again, so each
        // label is set twice with the same result.
        if (repeat) {
            initStrings(false);
        }
        preBindTag = decodeString("");
        urlLabel = decodeString("");
        contentDescriptionLabel = decodeString("");
        postBindTag = decodeString("");
        backgroundColorLabel = decodeString("");
        toStringPrefix = decodeString("");
    }

    // XORs each character with a lazily built key table.
    public static String decodeString(String target) {
        if (decodeKey == null) {
            // 32767 entries, each from the previous value plus its XOR with the index plus 114,
            // taken mod 63, so every entry lies in 0..62; from the start value 3, index 0 gives
            // (3+3+114)%63 = 57 and index 1 gives (57+56+114)%63 = 38.
            decodeKey = new char[32767];
            int value = 3;
            for (int index = 0; index < 32767; index++) {
                value = (value + (value ^ index) + 114) % 63;
                decodeKey[index] = (char) value;
            }
        }
        // Input length must not exceed the 32767-entry table, since character i uses entry i; the
        // same input therefore always yields the same output.
        char[] chars = new char[target.length()];
        char[] source = target.toCharArray();
        for (int i = 0; i < target.length(); i++) {
            // chars starts zero-filled, so += stores exactly source[i] XOR the key entry.
            chars[i] += (char) (source[i] ^ decodeKey[i]);
        }
        return new String(chars);
    }
}
