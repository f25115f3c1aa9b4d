/*
 * Binds a text row, which can also act as a sticky header, to a NetflixTextView. Bind prefers a
 * string resource over the raw text, sets the click listener, makes the view focusable, and
 * enables link clicks when asked. Unbind removes the listener before the base unbind runs.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

@EpoxyModelClass
abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>(), StickyHeader {
    @EpoxyAttribute var onClick: View.OnClickListener? = null
    @EpoxyAttribute var text: CharSequence? = null
    /**
     * A value of -1 means unset. Bind uses the resource only when stringId is greater than zero.
     */
    @EpoxyAttribute @StringRes var stringId: Int = -1
    @EpoxyAttribute var linksClickable: Boolean = false
    @EpoxyAttribute override var isSticky: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.epoxy_text_model

    override fun bind(holder: Holder) {
        // For example, stringId 0 or -1 shows text, which may be null and then leaves the view
        // empty.
        holder.textView.text = if (stringId > 0) {
            holder.textView.resources.getString(stringId)
        } else {
            text
        }
        holder.textView.setOnClickListener(onClick)
        holder.textView.isFocusable = true
        // Setting null when links are off resets a LinkMovementMethod left from an earlier bind on
        // a reused view.
        holder.textView.movementMethod = if (linksClickable) {
            LinkMovementMethod.getInstance()
        } else {
            null
        }
    }

    override fun unbind(holder: Holder) {
        holder.textView.setOnClickListener(null)
        super.unbind(holder)
    }

    class Holder : KotlinEpoxyHolder() {
        /**
         * The private setter means only onViewBound assigns the view, and reading it before
         * binding throws UninitializedPropertyAccessException.
         */
        lateinit var textView: NetflixTextView
            private set

        override fun onViewBound(itemView: View) {
            // Uses a child with the text id when present, otherwise casts the item view itself,
            // which throws ClassCastException if it is not a NetflixTextView.
            textView = itemView.findViewById(R.id.text) ?: itemView as NetflixTextView
        }
    }
}
