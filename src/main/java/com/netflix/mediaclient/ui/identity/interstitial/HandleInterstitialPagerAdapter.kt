/*
 * Feeds a ViewPager2 the three interstitial cards; only the profile card gets the avatar and name
 * passed in.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the handle interstitial, in order: the player's profile, what a handle is for, and
 * where it shows across the games.
 */
class HandleInterstitialPagerAdapter(
    fragment: Fragment,
    private val avatarUrl: String?,
    private val profileName: String?,
) : FragmentStateAdapter(fragment) {

    /**
     * Must match the branches below: positions 0, 1 and 2.
     */
    override fun getItemCount(): Int = 3

    /**
     * Position 2, and any higher one, falls to the catalog card.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> InterstitialProfileCardFragment.newInstance(avatarUrl, profileName)
        1 -> InterstitialHandlesCardFragment()
        else -> InterstitialGamesCatalogCardFragment()
    }
}
