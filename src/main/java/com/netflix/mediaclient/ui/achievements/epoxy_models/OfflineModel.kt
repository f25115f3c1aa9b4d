/*
 * Epoxy model that only inflates achievements_offline. Its holder keeps no views, so the notice
 * shows just what the layout itself contains.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

/** The panel's notice that the achievements can't be read while the device is offline. */
@EpoxyModelClass
abstract class OfflineModel : EpoxyModelWithHolder<OfflineModel.Holder>() {
    override fun getDefaultLayout(): Int = R.layout.achievements_offline

    class Holder : EpoxyHolder() {
        override fun bindView(itemView: View) {
        }
    }
}
