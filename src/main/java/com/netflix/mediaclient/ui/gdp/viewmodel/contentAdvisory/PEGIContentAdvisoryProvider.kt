/*
 * Maps PEGI content descriptor ids and age levels to drawable resource ids. The keys sit in
 * companion fields that the init block fills through decodeString on first use. Descriptors are
 * matched by id and ratings by ratingLevel. Either lookup returns the first matching drawable, or
 * null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R

/**
 * Implements [CountryContentAdvisoryProvider] to provide PEGI content advisory of [AdvisoryBoard.PEGI]
 * using icons drawables
 */
class PEGIContentAdvisoryProvider : CountryContentAdvisoryProvider {

	companion object {
		// Match keys and null-check names, filled in by initPegiStrings
		private var rating3 = ""
		private var violenceAdvisory = ""
		private var languageAdvisory = ""
		private var fearAdvisory = ""
		private var idParamName = ""
		private var sexAdvisory = ""
		private var discriminationAdvisory = ""
		private var ratingDetailsParamName = ""
		private var drugsAdvisory = ""
		private var rating16 = ""
		private var rating18 = ""
		private var contextParamName = ""
		private var rating12 = ""
		private var rating7 = ""
		private var gamblingAdvisory = ""

		/**
		 * Assigns the keys once at companion initialization, before the first lookup reads them.
		 */
		init {
			initPegiStrings(false)
		}

		/**
		 * Reassigns all fifteen keys. A true flag only repeats the assignment through a nested
		 * call with false.
		 */
		@JvmStatic
		fun initPegiStrings(pegi: Boolean) {
			if (pegi) initPegiStrings(false)
			rating3 = ACBContentAdvisoryProvider.decodeString("")
			violenceAdvisory = ACBContentAdvisoryProvider.decodeString("")
			languageAdvisory = ACBContentAdvisoryProvider.decodeString("")
			fearAdvisory = ACBContentAdvisoryProvider.decodeString("")
			idParamName = ACBContentAdvisoryProvider.decodeString("")
			sexAdvisory = ACBContentAdvisoryProvider.decodeString("")
			discriminationAdvisory = ACBContentAdvisoryProvider.decodeString("")
			ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
			drugsAdvisory = ACBContentAdvisoryProvider.decodeString("")
			rating16 = ACBContentAdvisoryProvider.decodeString("")
			rating18 = ACBContentAdvisoryProvider.decodeString("")
			contextParamName = ACBContentAdvisoryProvider.decodeString("")
			rating12 = ACBContentAdvisoryProvider.decodeString("")
			rating7 = ACBContentAdvisoryProvider.decodeString("")
			gamblingAdvisory = ACBContentAdvisoryProvider.decodeString("")
		}
	}

	val board: AdvisoryBoard = AdvisoryBoard.PEGI

	/**
	 * Seven descriptor keys are tried top to bottom, so the first equal key wins. An id matching
	 * none gives -1, which is returned as null below.
	 */
	override fun getAdvisoryIconResource(context: Context, id: String): Int? {
		val iconDrawableRes = when (id) {
			violenceAdvisory -> R.drawable.ic_pegi_violence
			drugsAdvisory -> R.drawable.ic_pegi_drugs
			sexAdvisory -> R.drawable.ic_pegi_sex
			discriminationAdvisory -> R.drawable.ic_pegi_discrimination
			fearAdvisory -> R.drawable.ic_pegi_fear
			gamblingAdvisory -> R.drawable.ic_pegi_gambling
			languageAdvisory -> R.drawable.ic_pegi_language
			else -> -1
		}
		return if (iconDrawableRes > 0) iconDrawableRes else null
	}

	/**
	 * Matches ratingLevel against the five age keys. For example, a level equal to rating12
	 * returns ic_pegi_12, and any unmatched level returns null through the -1 check.
	 */
	override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
		val iconDrawableRes = when (ratingDetails.ratingLevel) {
			rating3 -> R.drawable.ic_pegi_3
			rating12 -> R.drawable.ic_pegi_12
			rating16 -> R.drawable.ic_pegi_16
			rating18 -> R.drawable.ic_pegi_18
			rating7 -> R.drawable.ic_pegi_7
			else -> -1
		}
		return if (iconDrawableRes > 0) iconDrawableRes else null
	}
}
