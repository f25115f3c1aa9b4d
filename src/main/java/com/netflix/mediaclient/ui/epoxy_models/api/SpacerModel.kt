/*
 * Defines a blank spacer row whose holder sets the item view's id to spacer once bound. Bind
 * stores the measuring opt-in flag as a view tag, applies visibility, and overrides layout width
 * and height only when they are set. It then requests a layout and attaches the click listener, or
 * clears it when the listener is null.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

@EpoxyModelClass
abstract class SpacerModel : EpoxyModelWithHolder<KotlinEpoxyHolder>() {
    @EpoxyAttribute var width: Int? = null
    @EpoxyAttribute var height: Int? = null
    @EpoxyAttribute var visibility = View.VISIBLE
    @EpoxyAttribute var clickListener: View.OnClickListener? = null
    @EpoxyAttribute var optInMeasuring: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.epoxy_basic_view

    /**
     * Returns an anonymous holder in place of the default one so that the spacer id is assigned
     * when the view is bound to the holder.
     */
    override fun createNewHolder(parent: ViewParent): KotlinEpoxyHolder {
        return object : KotlinEpoxyHolder() {
            override fun onViewBound(itemView: View) {
                itemView.id = R.id.spacer;
            }
        }
    }
    override fun bind(holder: KotlinEpoxyHolder) {
        holder.itemView.setTag(R.id.opt_in_row_config_measuring, optInMeasuring)
        holder.itemView.setVisibility(visibility)

        // A null width or height keeps whatever the layout params currently hold, including a size
        // set by an earlier bind on a reused view.
        width?.let {
            holder.itemView.layoutParams.width = it
        }
        height?.let {
            holder.itemView.layoutParams.height = it
        }

        // Needed because changing layoutParams fields in place does not by itself trigger a new
        // layout pass.
        holder.itemView.requestLayout()
        holder.itemView.setOnClickListener(clickListener)
    }
}
