/*
 * Declares two no-argument callbacks, onUiShown and onNetflixUiHidden, for implementers.
 */
package app.ui2;

public interface UiVisibilityListener {
    void onUiShown();

    void onNetflixUiHidden();
}
