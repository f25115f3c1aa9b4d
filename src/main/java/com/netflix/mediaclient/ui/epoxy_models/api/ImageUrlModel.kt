/*
 * Binds an image row to a NetflixImageView. A non-blank URL is shown over an optional solid
 * background colour, and a missing or blank URL clears the image. A content description makes the
 * view accessible and attaches the click listener. Unbind detaches the listener and background and
 * tells the view it is recycled before the base unbind runs.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

@EpoxyModelClass
abstract class ImageUrlModel : EpoxyModelWithHolder<ImageUrlModel.Holder>() {
    @EpoxyAttribute var onClick: View.OnClickListener? = null
    @EpoxyAttribute var url: String? = null
    @EpoxyAttribute var contentDescription: CharSequence? = null
    @EpoxyAttribute var backgroundColor: Int? = null

    override fun getDefaultLayout(): Int = R.layout.epoxy_image_url_model

    override fun bind(holder: Holder) {
        super.bind(holder)

        // Copying the mutable property into a local lets the null-or-blank check smart-cast it to
        // String for showImage.
        val url = url
        if (!url.isNullOrBlank()) {
            holder.imageView.showImage(url)
            holder.imageView.background = backgroundColor?.let(::ColorDrawable)
        } else {
            holder.imageView.clearImage()
        }

        // The click listener is attached only when a description exists, so a row without one gets
        // no listener from bind.
        contentDescription?.let {
            holder.imageView.contentDescription = it
            holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            holder.imageView.setOnClickListener(onClick)
        } ?: run {
            holder.imageView.contentDescription = null
            holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun unbind(holder: Holder) {
        holder.imageView.setOnClickListener(null)
        holder.imageView.background = null
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    class Holder : KotlinEpoxyHolder() {
        /**
         * With orItemView, the item view itself is used when no child has the image id, so a
         * layout whose root is the image still binds.
         */
        val imageView by bindRequiredView<NetflixImageView>(R.id.image, orItemView = true)
    }
}
