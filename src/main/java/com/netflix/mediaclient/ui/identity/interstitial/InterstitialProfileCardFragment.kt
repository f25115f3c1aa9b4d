/*
 * Shows a profile card in a scroll view, with an avatar image and a profile name. newInstance
 * stores both values in the fragment arguments, and onCreateView reads them back and binds them
 * into views it looks up by id in the inflated layout. The binding field exists only between
 * onCreateView and onDestroyView, and onResume relies on it to move accessibility focus to the
 * title. Argument keys and error-message prefixes go through decodeString, which XORs each
 * character against a key table that the companion builds on the first call and reuses afterwards.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import flag.AuthStore
import flag.FieldAdapterG

internal class InterstitialProfileCardFragment : Fragment() {
    /**
     * Non-null only while the view exists. The !! reads below assume onCreateView has run and
     * onDestroyView has not.
     */
    private var binding: FieldAdapterG? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val root = inflater.inflate(R.layout.interstitial_profile_card, container, false)

        // Each required child is looked up by id. A missing one fails at once with a
        // NullPointerException whose message ends with that id's resource name.
        val profileContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.profile)
            ?: throw NullPointerException(decodeString("") + root.resources.getResourceName(R.id.profile))
        val profile = AuthStore(
            profileContainer,
            ViewBindings.findChildViewById<NetflixImageView>(profileContainer, R.id.avatar)
                ?: throw NullPointerException(
                    decodeString("") + profileContainer.resources.getResourceName(R.id.avatar),
                ),
            ViewBindings.findChildViewById<NetflixTextView>(profileContainer, R.id.profile_name)
                ?: throw NullPointerException(
                    decodeString("") + profileContainer.resources.getResourceName(R.id.profile_name),
                ),
        )
        val subtitle = ViewBindings.findChildViewById<NetflixTextView>(root, R.id.profile_card_subtitle)
        val title = ViewBindings.findChildViewById<NetflixTextView>(root, R.id.profile_card_title)
            ?: throw NullPointerException(decodeString("") + root.resources.getResourceName(R.id.profile_card_title))
        val separator = ViewBindings.findChildViewById<Guideline>(root, R.id.separator)

        // The inflated root must be a NestedScrollView, or this cast throws ClassCastException.
        binding = FieldAdapterG(root as NestedScrollView, profile, title)

        // Both values are null when the fragment has no arguments or a key is absent.
        val avatarUrl = arguments?.getString(decodeString(""))
        val profileName = arguments?.getString(decodeString(""))

        // The image is set only while the fragment is attached to an activity, because that
        // activity resolves the drawable passed along with the URL.
        activity?.let {
            binding!!.profile.avatar.showImage(
                avatarUrl,
                AppCompatResources.getDrawable(it, R.drawable.super_gal),
            )
        }
        // A missing name shows as empty text rather than the word null.
        binding!!.profile.profileName.text = profileName ?: ""

        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Sending a focus event on every resume lets accessibility services such as screen readers
        // land on the title whenever the card becomes visible again.
        binding!!.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment holding a destroyed view tree while the
        // fragment itself lives on, for example on the back stack.
        binding = null
    }

    companion object {
        const val TAG = ""

        @JvmField
        var keyTable: CharArray? = null

        private val PROFILE_NAME_KEY = decodeString("")
        private val AVATAR_URL_KEY = decodeString("")

        /**
         * Both values are stored in the arguments Bundle so they survive fragment recreation.
         * Either value may be null.
         */
        fun newInstance(
            avatarUrl: String?,
            profileName: String?,
        ): InterstitialProfileCardFragment = InterstitialProfileCardFragment().apply {
            arguments = Bundle().apply {
                putString(AVATAR_URL_KEY, avatarUrl)
                putString(PROFILE_NAME_KEY, profileName)
            }
        }

        // XORs each character with a lazily generated key table.
        @JvmStatic
        fun decodeString(str: String): String {
            var table = keyTable
            // Only the first call enters this block. Later calls find the field already set and
            // reuse the table.
            if (table == null) {
                table = CharArray(32767)
                keyTable = table
                var seed = 3
                for (i in 0..32766) {
                    // Every term is non-negative, so the remainder keeps each table entry in the
                    // range 0 to 62.
                    seed = (seed + (seed xor i) + 110) % 63
                    table[i] = seed.toChar()
                }
            }

            val charArray = CharArray(str.length)
            val charArray2 = str.toCharArray()
            for (i in str.indices) {
                // Character i is XORed with table entry i. Because XOR is its own inverse, running
                // an output through again returns the original input.
                charArray[i] = (
                    charArray2[i].code xor table[i].code
                    ).toChar()
            }
            return String(charArray)
        }
    }
}
