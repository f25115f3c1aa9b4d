/*
 * Shows a welcome dialog from a layout, checks that each expected child view exists and wires its
 * two buttons to an auth view model. onCreateView inflates and checks the views, builds the
 * binding, clears the window background and gets the view model from the hosting activity.
 * onViewCreated then attaches click handlers, relying on the binding that onCreateView set.
 * Continue notifies the view model and closes the dialog, privacy only notifies it, and
 * onDestroyView drops the binding.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import binding.AgentConfig
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

class WelcomeDialogFragment : NetflixDialogFragment() {

    companion object {
        // Key table used by decode, built on first use
        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Set at class load, which also builds the decode table at that moment.
         */
        val TAG = decode("")

        fun onPrivacyClicked(fragment: WelcomeDialogFragment, view: View) {
            // If no activity was attached in onCreateView, viewModel is null and this click does
            // nothing.
            fragment.viewModel?.handlePrivacy()
        }

        fun onContinueClicked(fragment: WelcomeDialogFragment, view: View) {
            fragment.viewModel?.handleWelcomeCta()
            // Runs even when viewModel is null, so the dialog closes either way.
            fragment.dismiss()
        }

        /** Decodes an obfuscated string literal by XOR with a generated key table. */
        @JvmStatic
        fun decode(s: String): String {
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var seed = 3
                for (i in 0 until 32767) {
                    seed = (seed + (seed xor i) + 23) % 63
                    decodeTable!![i] = seed.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            for (i in s.indices) {
                result[i] = (chars[i].code xor table[i].code).toChar()
            }
            return String(result)
        }

    }

    private var binding: AgentConfig? = null

    private var viewModel: SdkAuthViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.welcome_games_layout, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.content
        // Views are checked in a fixed order, and missingId is updated before each lookup, so the
        // exception names the first absent view.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
            missingId = R.id.header
            if (ViewBindings.findChildViewById<NetflixTextView>(view, missingId) != null) {
                missingId = R.id.logo
                if (ViewBindings.findChildViewById<NetflixImageView>(view, missingId) != null) {
                    missingId = R.id.next_button
                    val nextButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId)
                    if (nextButton != null) {
                        missingId = R.id.privacy
                        val privacyButton = ViewBindings.findChildViewById<NetflixTextButton>(view, missingId)
                        if (privacyButton != null) {
                            missingId = R.id.sub_header
                            if (ViewBindings.findChildViewById<NetflixTextView>(view, missingId) != null) {
                                // Only the root and the two buttons are kept, and the other
                                // lookups just confirm presence. The cast requires the layout root
                                // to be a NestedScrollView.
                                binding = AgentConfig(view as NestedScrollView, nextButton, privacyButton)

                                dialog?.window?.apply {
                                    // Skipped when the fragment has no dialog or the dialog has no
                                    // window.
                                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                }
                                activity?.apply {
                                    // Scoped to the activity, so anything asking that activity's
                                    // provider for SdkAuthViewModel gets the same instance.
                                    viewModel = ViewModelProvider(this, SdkAuthViewModelFactory(this))[SdkAuthViewModel::class.java]
                                }
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, and the id is turned into its resource name for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decode("") + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView either sets binding or throws, so binding is set here.
        binding!!.nextButton.setOnClickListener { onContinueClicked(this@WelcomeDialogFragment, it) }
        binding!!.privacyButton.setOnClickListener { onPrivacyClicked(this@WelcomeDialogFragment, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed, and a new view gets a
        // new binding and new listeners.
        binding = null
    }
}
