/*
 * Subclasses override onViewBound to cache child views. itemView is assigned first, so it is
 * readable there, but reading it before bindView throws.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/** A holder that keeps its [itemView] and lets subclasses find their views in [onViewBound]. */
open class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View
        private set

    override fun bindView(itemView: View) {
        this.itemView = itemView
        onViewBound(itemView)
    }

    open fun onViewBound(itemView: View) {
    }
}
