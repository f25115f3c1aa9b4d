/*
 * Shows one pager page as a scrolling card: onCreateView inflates the games catalog layout and
 * requires its subtitle and title views. It keeps the root and the title in a FieldAdapterE
 * binding. onResume sends an accessibility event from that title, and onDestroyView clears the
 * binding.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import databinding.FieldAdapterE
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

class InterstitialGamesCatalogCardFragment : Fragment() {
    private var binding: FieldAdapterE? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mainView: View =
            inflater.inflate(R.layout.interstitial_games_catalog_card, container, false)
        // Binds the required views; a missing one fails with its resource name.
        var missingId = R.id.games_catalog_card_subtitle
        // The subtitle only has to exist and is not stored; if it is absent, missingId still names
        // it in the error.
        if (ViewBindings.findChildViewById<NetflixTextView>(mainView, missingId) != null) {
            missingId = R.id.games_catalog_card_title
            val title = ViewBindings.findChildViewById<NetflixTextView>(mainView, missingId)
            if (title != null) {
                // Looked up but not kept in the binding.
                ViewBindings.findChildViewById<NetflixImageView>(mainView, R.id.games_illustration)
                // The root must be a NestedScrollView, or this cast throws.
                binding = FieldAdapterE(
                    mainView as NestedScrollView,
                    title
                )

                return binding!!.root
            }
        }
        val resourceName = mainView.resources.getResourceName(missingId)
        throw NullPointerException("" + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Sends accessibility event type 8 from the title on every resume, so it repeats each time
        // the card returns to the foreground.
        binding!!.gamesCatalogCardTitle.sendAccessibilityEvent(8)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = ""
    }
}
