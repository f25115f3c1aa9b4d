/*
 * Shows a modal, paged dialog whose views are bound into a Strings instance in onCreateView.
 * onViewCreated then connects a HandleInterstitialPagerAdapter, the tab strip and the back, next,
 * done and close buttons to the pager. onActivityCreated resizes the dialog on tablets or in
 * landscape. onStart opens a Logger session and onStop closes it, with the id kept in sessionId
 * between the two calls. binding is usable only from onCreateView until onDestroyView sets it back
 * to null.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import databinding.Strings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.Presentation
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.nfgsdk.R

class InterstitialDialogFragment : NetflixDialogFragment() {

    /**
     * Set only once every required view has been found in onCreateView, and cleared in
     * onDestroyView; each binding!! below assumes it runs inside that window.
     */
    private var binding: Strings? = null
    /**
     * Holds the id returned by Logger.startSession; it is null while no session is open, so onStop
     * ends any one session at most once.
     */
    private var sessionId: Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mainView: View =
            inflater.inflate(R.layout.interstitial_viewpager_layout, container, false)
        // Binds the required views; a missing one fails with its resource name.
        var missingId = R.id.back_button
        // missingId is updated before each lookup, so when a lookup returns null the id still held
        // names the view that was not found.
        val backButton = ViewBindings.findChildViewById<NetflixTextButton>(mainView, missingId)
        if (backButton != null) {
            missingId = R.id.closeButton
            val closeButton = ViewBindings.findChildViewById<ImageButton>(mainView, missingId)
            if (closeButton != null) {
                missingId = R.id.done_button
                val doneButton = ViewBindings.findChildViewById<NetflixTextButton>(mainView, missingId)
                if (doneButton != null) {
                    missingId = R.id.interstitial_pager
                    val pager = ViewBindings.findChildViewById<ViewPager2>(mainView, missingId)
                    if (pager != null) {
                        missingId = R.id.interstitial_tab_layout
                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(mainView, missingId)
                        if (tabLayout != null) {
                            missingId = R.id.next_button
                            val nextButton =
                                ViewBindings.findChildViewById<NetflixTextButton>(mainView, missingId)
                            if (nextButton != null) {
                                // The root is cast to CardView, so a layout with a different root
                                // type fails here with a ClassCastException instead of the message
                                // below.
                                binding = Strings(
                                    mainView as CardView,
                                    backButton,
                                    closeButton,
                                    doneButton,
                                    pager,
                                    tabLayout,
                                    nextButton
                                )

                                // Transparent background for the dialog window.
                                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name of the failed id, and that name
        // becomes the exception message.
        val resourceName = mainView.resources.getResourceName(missingId)
        throw NullPointerException("" + resourceName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Phones in portrait skip this block and keep the dialog's default width.
        if (DeviceInfo.isTablet(requireContext()) ||
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Converts 560 dp to pixels with the system density; at density 2.0 this gives 1120
            // px.
            val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 560f, Resources.getSystem().displayMetrics).toInt()
            // Uses integer division: 1120 px on a 1600 px wide screen gives 70, while on a 1000 px
            // screen it gives 112, which the next line caps at 90.
            val percentage = dp * 100 / resources.displayMetrics.widthPixels
            val cappedPercentage = if (percentage >= 90) 90 else percentage
            Log.debug("", "" + cappedPercentage)
            setWidthPercent(this, cappedPercentage)
        }
    }

    override fun onStart() {
        super.onStart()

        val presentation = Presentation(AppView.publicHandleEdModal, null)
        sessionId = (Logger.startSession(presentation))
        Log.debug("","")
        Log.debug("", "")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = HandleInterstitialPagerAdapter(
            this,
            arguments?.getString("") ,
            arguments?.getString("")
        )
        binding!!.run {
            interstitialPager.adapter = adapter
            interstitialPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding!!.run {
                        // Only three positions are handled. Hiding back on page 0 and next on page
                        // 2 stops a tap from stepping off either end. Back is INVISIBLE rather
                        // than GONE, so it keeps its layout space. Any other position leaves the
                        // buttons as they were.
                        when (position) {
                            0 -> {
                                backButton.visibility = View.INVISIBLE
                                nextButton.visibility = View.VISIBLE
                                doneButton.visibility = View.GONE
                            }

                            1 -> {
                                backButton.visibility = View.VISIBLE
                                nextButton.visibility = View.VISIBLE
                                doneButton.visibility = View.GONE
                            }

                            2 -> {
                                backButton.visibility = View.VISIBLE
                                nextButton.visibility = View.GONE
                                doneButton.visibility = View.VISIBLE
                            }
                        }
                    }
                    Log.debug("", "" + position)
                }
            })

            // Done and close both just dismiss the dialog; neither listener uses the clicked view.
            val doneListener =
                View.OnClickListener { view ->
                    dismiss()
                }

            val closeListener =
                View.OnClickListener { view ->
                    dismiss()
                }

            // Going from page 1 to 2 makes the page-change callback swap next for done.
            val nextListener =
                View.OnClickListener { view ->
                    // Determine which position we are in now.
                    val currentPosition = interstitialPager.currentItem
                    // Advance to the next position.
                    interstitialPager.currentItem = currentPosition + 1
                }

            val backListener =
                View.OnClickListener { view ->
                    // Determine which position we are in now.
                    val currentPosition = interstitialPager.currentItem
                    // Go back to the previous position.
                    interstitialPager.currentItem = currentPosition - 1
                }


            //close
            doneButton.setOnClickListener(doneListener);
            closeButton.setOnClickListener(closeListener);
            //page navigation
            nextButton.setOnClickListener(nextListener);
            backButton.setOnClickListener(backListener);



            // The strategy sets nothing on each tab, so after attach the tabs have no text or icon
            // and only mirror the page count and the current page.
            TabLayoutMediator(
                interstitialTabLayout,
                interstitialPager,
                TabLayoutMediator.TabConfigurationStrategy { _, _ ->
                    // No-op.
                }
            ).attach()
        }
    }

    override fun onStop() {
        super.onStop()

        Log.debug("", "")
        // Ends the session only if onStart opened one, then clears the id so that a repeated
        // onStop ends nothing.
        sessionId?.let {
            Logger.endSession(it)
            Log.debug("", "" + sessionId + ")")
            sessionId = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding!! throws from here until onCreateView runs again.
        binding = null
    }

    companion object {
        const val TAG = ""

        const val PROFILE_NAME = ""
        const val AVATAR_URL = ""

        /**
         * Stores avatarUrl and profileName in the argument Bundle under the AVATAR_URL and
         * PROFILE_NAME keys; onViewCreated reads the fragment's arguments.
         */
        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialDialogFragment {
            val fragment = InterstitialDialogFragment()
            fragment.arguments = Bundle().apply {
                // Avatar url.
                putString(AVATAR_URL, avatarUrl)
                // Profile name.
                putString(PROFILE_NAME, profileName)
            }

            return fragment
        }
    }
}
