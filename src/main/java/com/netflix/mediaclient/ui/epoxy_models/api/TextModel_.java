/*
 * An Epoxy model that subclasses TextModel and adds a fluent builder for its text, string id,
 * click handler, links-clickable flag and sticky flag, plus optional bind, unbind, visibility and
 * visibility-state listeners. Each property setter calls onMutation before changing state, so that
 * Epoxy can report changes made after the model was added to a controller. handlePreBind and
 * handlePostBind repeat that check around binding. equals and hashCode compare the text by value
 * but compare listeners and the click handler only by whether they are set, and Epoxy's diffing
 * uses this to decide whether a row must rebind.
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

/**
 * Generated Epoxy model for {@link TextModel}.
 */
public class TextModel_ extends TextModel
    implements GeneratedModel<TextModel.Holder>, TextModelBuilder {
  /**
   * These listener fields are null until set through the matching builder method, and every call
   * site checks for null before calling them.
   */
  public OnModelBoundListener<TextModel_, Holder> onBindListener;
  public OnModelUnboundListener<TextModel_, Holder> onUnbindListener;
  public OnModelVisibilityStateChangedListener<TextModel_, Holder> onVisibilityStateChangedListener;
  public OnModelVisibilityChangedListener<TextModel_, Holder> onVisibilityChangedListener;

  /**
   * This label goes to validateStateHasNotChangedSinceAdded before binding, and postBindLabel goes
   * there after binding; initTextStrings assigns both.
   */
  static String preBindLabel;

  static String toStringTextLabel;

  static String postBindLabel;

  /**
   * toString uses this header and the other toString labels in a fixed order; initTextStrings
   * assigns them all.
   */
  static String toStringHeader;

  static String toStringStringIdLabel;

  static String toStringLinksLabel;

  static String toStringStickyLabel;

  static {
    // This runs once when the class loads, so the labels are set before any model is bound or
    // printed.
    initTextStrings(false);
  }

  @Override
  public Holder createNewHolder(ViewParent viewParent) {
    // The holder is created without using the parent; its views are attached when Epoxy binds it.
    return new Holder();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // This fails if the model was mutated after addTo, and the message is built with preBindLabel.
    validateStateHasNotChangedSinceAdded(preBindLabel, position);
  }

  @Override
  public void handlePostBind(final Holder object, final int position) {
    // The bound listener runs first and the state check runs after it, so a listener that mutates
    // the model during binding is also caught.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded(postBindLabel, position);
  }

  public View.OnClickListener onClick() {
    return super.getOnClick();
  }

  public int stringId() {
    return super.getStringId();
  }

  @Override
  public TextModel_ hide() {
    // hide, show, layout, spanSizeOverride and the id overloads hand the work to EpoxyModel. The
    // override only narrows the return type so that calls can chain, and none of them calls
    // onMutation here.
    super.hide();
    return this;
  }

  @Override
  public TextModel_ isSticky(boolean isSticky) {
    // onMutation must run before the setter, so that a change made after the model was added is
    // reported rather than silently applied.
    onMutation();
    super.setSticky(isSticky);
    return this;
  }

  @Override
  public TextModel_ linksClickable(boolean linksClickable) {
    onMutation();
    super.setLinksClickable(linksClickable);
    return this;
  }

  @Override
  public TextModel_ onBind(
      OnModelBoundListener<TextModel_, Holder> listener) {
    onMutation();
    // Replacing a listener counts as a mutation, because equals and hashCode depend on whether a
    // listener is present.
    this.onBindListener = listener;
    return this;
  }

  @Override
  public TextModel_ onUnbind(
      OnModelUnboundListener<TextModel_, Holder> listener) {
    onMutation();
    this.onUnbindListener = listener;
    return this;
  }

  @Override
  public TextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TextModel_, Holder> listener) {
    onMutation();
    this.onVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public TextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TextModel_, Holder> listener) {
    onMutation();
    this.onVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public TextModel_ reset() {
    // Every property goes back to its default: listeners and click handler to null, text to null,
    // string id to 0, and the links and sticky flags to false. EpoxyModel's own reset then runs.
    this.onBindListener = null;
    this.onUnbindListener = null;
    this.onVisibilityStateChangedListener = null;
    this.onVisibilityChangedListener = null;
    super.setOnClick((View.OnClickListener) null);
    super.setText(null);
    super.setStringId(0);
    super.setLinksClickable(false);
    super.setSticky(false);
    super.reset();
    return this;
  }

  @Override
  public TextModel_ text(CharSequence text) {
    onMutation();
    super.setText(text);
    return this;
  }

  @Override
  public void unbind(Holder holder) {
    // The base unbind runs first, so the unbind listener sees the holder after the base class has
    // finished with it.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public boolean isSticky() {
    return super.isSticky();
  }

  @Override
  public TextModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public boolean linksClickable() {
    return super.getLinksClickable();
  }

  @Override
  public TextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TextModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TextModel_ stringId(int stringId) {
    onMutation();
    super.setStringId(stringId);
    return this;
  }

  public CharSequence text() {
    return super.getText();
  }

  @Override
  public TextModel_ onClick(android.view.View.OnClickListener listener) {
    onMutation();
    super.setOnClick(listener);
    return this;
  }

  @Override
  public TextModel_ onClick(
      OnModelClickListener<TextModel_, TextModel.Holder> listener) {
    onMutation();
    // A null model-click listener clears the click handler. Otherwise the listener is wrapped in
    // WrappedEpoxyModelClickListener, which gives setOnClick the View.OnClickListener it expects.
    if (listener == null) {
      super.setOnClick(null);
    } else {
      super.setOnClick(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }


  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo attaches the model to the controller, and addWithDebugValidation then records it
    // for the post-add mutation checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, Holder holder) {
    // The listener is notified before the base class handles the same visibility event, and the
    // state-change method below follows the same order.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityChanged(this, holder, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, Holder holder) {
    if (onVisibilityStateChangedListener != null) {
      onVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  // Decodes the labels used for state validation and toString
  public static void initTextStrings(boolean stringOverride) {
    if (stringOverride) {
      initTextStrings(false);
    }

    // Each label is produced by ImageUrlModel_.decodeString. The assignments do not depend on each
    // other, so their order does not matter.
    preBindLabel = ImageUrlModel_.decodeString("");

    toStringTextLabel = ImageUrlModel_.decodeString("");

    toStringLinksLabel = ImageUrlModel_.decodeString("");

    toStringStickyLabel = ImageUrlModel_.decodeString("");

    toStringHeader = ImageUrlModel_.decodeString("");

    postBindLabel = ImageUrlModel_.decodeString("");

    toStringStringIdLabel = ImageUrlModel_.decodeString("");
  }

  @Override
  public TextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TextModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public TextModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public TextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TextModel_)) return false;
    if (!super.equals(o)) return false;
    TextModel_ that = (TextModel_) o;
    // Listeners and the click handler are compared only for presence. Two models whose listeners
    // are both set but different are therefore still equal, and swapping one listener for another
    // does not cause a rebind.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if ((getOnClick() == null) != (that.getOnClick() == null))
      return false;
    // The text comparison is null-safe: two null texts count as equal, while null against non-null
    // does not.
    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
    if (getStringId() != that.getStringId()) return false;
    if (getLinksClickable() != that.getLinksClickable()) return false;
    if (isSticky() != that.isSticky()) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // hashCode mirrors equals: each present listener or handler adds 1, text adds its hash or 0,
    // and each flag adds 1 or 0, so equal models hash alike. For example, if only string id 5 is
    // set, every step before the string id step keeps the running value at 31 times the previous
    // value plus 0, and that step then adds 5.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? 1 : 0);
    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
    result = 31 * result + getStringId();
    result = 31 * result + (getLinksClickable() ? 1 : 0);
    result = 31 * result + (isSticky() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Each value follows its label, and EpoxyModel's toString is appended last. Casting the text
    // to Object makes a null text append as "null".
    return new StringBuilder(toStringHeader)
        .append(getOnClick())
        .append(toStringTextLabel)
        .append((Object) getText())
        .append(toStringStringIdLabel)
        .append(getStringId())
        .append(toStringLinksLabel)
        .append(getLinksClickable())
        .append(toStringStickyLabel)
        .append(isSticky())
        .append("")
        .append(super.toString())
        .toString();
  }
}
