/*
 * Inflates the handles card layout and checks that the bronze, gold and silver example entries and
 * the title are all present. If one is missing, it throws with the resource name of the first
 * missing view. The root and the title are kept in a NullableLongAdapter binding from onCreateView
 * until onDestroyView, and onResume sends an accessibility event from the title.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import databinding.NullableLongAdapter
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/**
 * Interstitial card that explains handles, with example leaderboard entries.
 */
class InterstitialHandlesCardFragment : Fragment() {
    private var binding: NullableLongAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mainView: View = inflater.inflate(R.layout.interstitial_handles_card, container, false)
        // Binds the required views; a missing one fails with its resource name.
        var missingId = R.id.example_leaderboard_bronze
        // The three leaderboard entries are checked in this order but not stored; missingId always
        // holds the id currently being checked, so the error names the first absent one.
        if (ViewBindings.findChildViewById<NetflixTextView>(mainView, missingId) != null) {
            missingId = R.id.example_leaderboard_gold
            if (ViewBindings.findChildViewById<NetflixTextView>(mainView, missingId) != null) {
                missingId = R.id.example_leaderboard_silver
                if (ViewBindings.findChildViewById<NetflixTextView>(mainView, missingId) != null) {
                    missingId = R.id.handle_education_card_title
                    val title = ViewBindings.findChildViewById<NetflixTextView>(mainView, missingId)
                    if (title != null) {
                        // Looked up but not kept in the binding.
                        ViewBindings.findChildViewById<NetflixTextView>(mainView, R.id.leaderboard_card_subtitle)
                        // A root that is not a NestedScrollView makes this cast throw, bypassing
                        // the resource-name message.
                        binding = NullableLongAdapter(
                            mainView as NestedScrollView,
                            title
                        )

                        return binding!!.root
                    }
                }
            }
        }
        // Reached only when a required lookup returns null; for example, a layout without the gold
        // entry throws with that entry's full "package:type/entry" name.
        val resourceName = mainView.resources.getResourceName(missingId)
        throw NullPointerException("" + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Sends event type 8 from the title on every resume; binding!! relies on the view still
        // existing.
        binding!!.handleEducationCardTitle.sendAccessibilityEvent(8)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment holds no view after this point, and any later binding!! throws.
        binding = null
    }

    companion object {
        val TAG: String = ""
    }
}
