/*
 * Provides two view helpers. One enlarges a text field's touch area to a target size by installing
 * a TouchDelegate on its layout, or on its parent when no layout is given. The other resizes a
 * drawable to a given height and tints it. The touch-area work is posted to the wrapping view, so
 * the hit rectangle is read on a later pass of its message queue rather than immediately.
 */
package com.netflix.mediaclient.util;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.Log;

public abstract class TouchAreaHelper {

    static String logTag;
    static String logMessage;

    public static void expandTouchArea(final TextInputLayout textInputLayout, final int targetSizePx, final TextInputEditText targetTextEdit) {

        final View targetView = targetTextEdit;
        // targetTextEdit must be non-null: when no layout is passed its parent is read here, and
        // the posted task always reads its hit rect.
        final View compoundWrapView = textInputLayout != null ? textInputLayout : (View) targetView.getParent();
        if (compoundWrapView != null) {
            compoundWrapView.post(() -> {
                final Rect touchRect = new Rect();
                targetView.getHitRect(touchRect);

                // Example: a target of 48 and a hit height of 30 give a delta of 18, so the top
                // and bottom each move out by 9. An odd delta such as 19 moves each side by 9
                // (integer division), which yields 47.
                final int touchTargetHeightDelta = targetSizePx - touchRect.height();
                final int touchTargetWidthDelta = targetSizePx - touchRect.width();

                // A dimension that already meets or exceeds the target is left unchanged.
                if (touchTargetHeightDelta > 0) {
                    touchRect.top -= touchTargetHeightDelta / 2;
                    touchRect.bottom += touchTargetHeightDelta / 2;
                }

                if (touchTargetWidthDelta > 0) {
                    touchRect.left -= touchTargetWidthDelta / 2;
                    touchRect.right += touchTargetWidthDelta / 2;
                }

                compoundWrapView.setTouchDelegate(new TouchDelegate(touchRect, targetView));
            });
        } else {
            Log.error(logTag, logMessage);
        }
    }

    public static Drawable tintDrawable(final Drawable source, final ColorStateList tintList, final int desiredIconHeightPx) {

        if (source == null) {
            return null;
        }

        // mutate() keeps the tint and bounds from changing other drawables that share this one's
        // constant state.
        Drawable wrappedDrawable = DrawableCompat.wrap(source.mutate());
        // Width keeps the intrinsic aspect ratio. Example: intrinsic 24x12 at height 20 gives 20 *
        // 2 = 40.
        final int desiredIconWidthPx = (int) ((float) desiredIconHeightPx * ((float) wrappedDrawable.getIntrinsicWidth() / (float) wrappedDrawable.getIntrinsicHeight()));

        // A non-positive height leaves the drawable's existing bounds untouched.
        if (desiredIconHeightPx > 0) {
            wrappedDrawable.setBounds(0, 0, desiredIconWidthPx, desiredIconHeightPx);
        }

        // A null tint list keeps whatever tint the drawable already has.
        if (tintList != null) {
            DrawableCompat.setTintList(wrappedDrawable, tintList);
        }

        return wrappedDrawable;
    }

    public static void initStrings(boolean initHashMaps) {
        if (initHashMaps) {
            initStrings(false);
        }

        logMessage = PrefsCommitTask.decodeString("");

        logTag = PrefsCommitTask.decodeString("");
    }

    static {
        initStrings(false);
    }
}
