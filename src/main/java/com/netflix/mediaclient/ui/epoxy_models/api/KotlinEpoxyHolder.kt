package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import com.airbnb.epoxy.EpoxyHolder

/** A holder whose views are looked up from its [itemView] by the `bind...View` delegates once it is bound. */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View
        private set

    override fun bindView(itemView: View) {
        this.itemView = itemView
        onViewBound(itemView)
    }

    /** Called once the item view is known. */
    open fun onViewBound(itemView: View) {}
}
