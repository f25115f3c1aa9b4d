/*
 * Serves as a Glide target that applies a loaded Drawable as a view's background rather than as
 * image content. Clearing the load does nothing to the view, so it keeps the last drawable that
 * was applied.
 */
package com.netflix.mediaclient.util

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ViewBackgroundTarget(private val view: View) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

    /**
     * The background is not reset here, so a cleared request leaves the previous drawable on the
     * view.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    companion object {
        private lateinit var viewNullMessage: String
        private lateinit var resourceNullMessage: String

        /**
         * Fills the two companion strings through PrefsCommitTask.decodeString when the companion
         * is first initialized.
         */
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(isInit: Boolean) {
            if (isInit)
                initStrings(false)
            viewNullMessage = PrefsCommitTask.decodeString("")
            resourceNullMessage = PrefsCommitTask.decodeString("")
        }
    }
}
