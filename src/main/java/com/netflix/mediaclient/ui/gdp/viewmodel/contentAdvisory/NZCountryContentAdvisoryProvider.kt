/*
 * Maps New Zealand classification ids to drawable resource ids, supplying rating icons but no
 * descriptor icons. The companion's init block fills the shared key fields through decodeString on
 * first use of the class. As a result, getRatingIconResource compares against assigned keys from
 * its first call. A rating id that matches no key gives null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * Implements [CountryContentAdvisoryProvider] to provide New Zealand specific content advisory of [AdvisoryBoard.NZ]
 * using icons drawables
 */
class NZCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {

	companion object {
		@JvmField
		var cursor = 2102

		// Match keys and null-check names, filled in by initNzStrings
		private var contextParamName = ""
		private var restricted13 = ""
		private var ratingPg = ""
		private var ratingDetailsParamName = ""
		private var rating13 = ""
		private var ratingRp18 = ""
		private var rating18 = ""
		private var rating16 = ""
		private var restricted16 = ""
		private var ratingM = ""
		private var ratingRp15 = ""
		private var restricted18 = ""
		private var ratingRp13 = ""
		private var restricted15 = ""
		private var ratingG = ""
		private var idParamName = ""
		private var ratingRp16 = ""

		/**
		 * Runs once when the companion is first initialized. Later calls to initNzStrings
		 * overwrite the keys for every instance.
		 */
		init {
			initNzStrings(false)
		}

		/**
		 * Reassigns all key fields. With pegi true, the nested call with false assigns them first
		 * and the body then assigns them again.
		 */
		@JvmStatic
		fun initNzStrings(pegi: Boolean) {
			if (pegi) initNzStrings(false)
			contextParamName = ACBContentAdvisoryProvider.decodeString("")
			restricted13 = ACBContentAdvisoryProvider.decodeString("")
			ratingPg = ACBContentAdvisoryProvider.decodeString("")
			ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
			rating13 = ACBContentAdvisoryProvider.decodeString("")
			ratingRp18 = ACBContentAdvisoryProvider.decodeString("")
			rating18 = ACBContentAdvisoryProvider.decodeString("")
			rating16 = ACBContentAdvisoryProvider.decodeString("")
			restricted16 = ACBContentAdvisoryProvider.decodeString("")
			ratingM = ACBContentAdvisoryProvider.decodeString("")
			ratingRp15 = ACBContentAdvisoryProvider.decodeString("")
			restricted18 = ACBContentAdvisoryProvider.decodeString("")
			ratingRp13 = ACBContentAdvisoryProvider.decodeString("")
			restricted15 = ACBContentAdvisoryProvider.decodeString("")
			ratingG = ACBContentAdvisoryProvider.decodeString("")
			idParamName = ACBContentAdvisoryProvider.decodeString("")
			ratingRp16 = ACBContentAdvisoryProvider.decodeString("")
		}
	}

	val board: AdvisoryBoard = AdvisoryBoard.NZ

	/**
	 * Returns null for every id, so this board yields no descriptor icon for any input.
	 */
	override fun getAdvisoryIconResource(context: Context, id: String): Int? {
		return null
	}

	/**
	 * Matches on ratingId rather than the rating value, trying fourteen keys in branch order. The
	 * first equal key picks the drawable, and a miss yields -1.
	 */
	override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
		val iconDrawableRes = when (ratingDetails.ratingId) {
			ratingRp13 -> R.drawable.ic_nz_ratings_rp_13
			ratingRp15 -> R.drawable.ic_nz_ratings_rp_15
			ratingRp16 -> R.drawable.ic_nz_ratings_rp_16
			ratingRp18 -> R.drawable.ic_nz_ratings_rp_18
			ratingG -> R.drawable.ic_nz_ratings_g
			ratingPg -> R.drawable.ic_nz_ratings_pg
			ratingM -> R.drawable.ic_nz_ratings_m
			rating13 -> R.drawable.ic_nz_ratings_13
			rating16 -> R.drawable.ic_nz_ratings_16
			rating18 -> R.drawable.ic_nz_ratings_18
			restricted16 -> R.drawable.ic_nz_ratings_restricted_16
			restricted18 -> R.drawable.ic_nz_ratings_restricted_18
			restricted13 -> R.drawable.ic_nz_ratings_restricted_13
			restricted15 -> R.drawable.ic_nz_ratings_restricted_15
			else -> -1
		}
		// Positive resource ids pass through unchanged, while the -1 sentinel becomes null.
		return if (iconDrawableRes > 0) iconDrawableRes else null
	}
}
