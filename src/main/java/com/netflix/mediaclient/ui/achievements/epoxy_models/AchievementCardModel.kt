/*
 * Epoxy model for one achievement card. Epoxy fills the @EpoxyAttribute fields through the
 * generated AchievementCardModel_ and its builder. Holder.bindView caches the child views of each
 * inflated achievement_card view, and bind then copies the fields onto them.
 * renderCompletionListener is left out of hashing, so changing only the listener does not count as
 * a change to the model.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener

/**
 * One achievement of the panel: its image (or [fallbackImage]), title, description and status line
 * ([statusText]: the text shown and the one read out), dimmed to [opacity]; [highlight] marks a new one.
 */
@EpoxyModelClass
abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {
    @EpoxyAttribute var achievementImageUrl: String? = null
    @EpoxyAttribute var fallbackImage: Drawable? = null
    @EpoxyAttribute var title: String? = null
    @EpoxyAttribute var description: String? = null
    /**
     * first is the text shown and second the accessibility description. A null pair clears both.
     */
    @EpoxyAttribute var statusText: Pair<String, String>? = null
    @EpoxyAttribute var background: Drawable? = null
    @EpoxyAttribute var sublistType: SublistTitlesController.SublistType? = null
    /**
     * 1f is fully opaque. bind writes the value to the whole card's alpha, so 0.5f shows it half
     * faded.
     */
    @EpoxyAttribute var opacity: Float = 1f
    @EpoxyAttribute var highlight: Boolean = false
    @EpoxyAttribute var posInSublist: Int = 0
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash) var renderCompletionListener: RenderCompletionListener? = null

    override fun getDefaultLayout(): Int = R.layout.achievement_card

    override fun bind(holder: Holder) {
        // Every field is written on each bind, nulls included, so a recycled view never keeps
        // another card's text, image or state.
        holder.title.text = title
        holder.description.text = description
        holder.status.text = statusText?.first
        holder.status.contentDescription = statusText?.second
        // The same fallback drawable fills both of showImage's fallback arguments, and the
        // listener is handed on to the image view.
        holder.image.showImage(achievementImageUrl, fallbackImage, fallbackImage, renderCompletionListener)
        holder.itemView.background = background
        holder.itemView.alpha = opacity
        holder.itemView.isActivated = highlight
    }

    class Holder : EpoxyHolder() {
        /**
         * With a private setter only bindView assigns these. Reading one before bindView throws
         * UninitializedPropertyAccessException.
         */
        lateinit var itemView: View
            private set
        lateinit var image: NetflixImageView
            private set
        lateinit var title: TextView
            private set
        lateinit var description: TextView
            private set
        lateinit var status: TextView
            private set

        override fun bindView(itemView: View) {
            this.itemView = itemView
            // requireViewById throws IllegalArgumentException when the layout lacks the id, so a
            // mismatched layout fails here instead of with a null later.
            image = itemView.requireViewById<NetflixImageView>(R.id.achievement_image)
            title = itemView.requireViewById<TextView>(R.id.achievement_title)
            description = itemView.requireViewById<TextView>(R.id.achievement_description)
            status = itemView.requireViewById<TextView>(R.id.achievement_status)
        }
    }
}
