/*
 * Maps NICAM content descriptor ids and rating values to bundled drawable resource ids for the
 * Dutch advisory display. Both lookups compare their input against string keys kept in the
 * companion. The companion's init block fills these keys through decodeString on first use of the
 * class, before any lookup runs. The keys are shared by all instances, so calling initNlStrings
 * again replaces them for every instance. Each lookup returns the first matching drawable, or
 * null.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import com.netflix.nfgsdk.R
import java.util.Locale

/**
 * Implements [CountryContentAdvisoryProvider] to provide Dutch content advisory of [AdvisoryBoard.NICAM]
 * using icons drawables
 */
class NLCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {

	companion object {
		@JvmField
		var cursor = 2276

		// Match keys and null-check names, filled in by initNlStrings
		private var rating18 = ""
		private var sexAdvisory = ""
		private var rating16 = ""
		private var drugsAndAlcoholAbuseAdvisory = ""
		private var contextParamName = ""
		private var idParamName = ""
		private var fearAdvisory = ""
		private var ratingAl = ""
		private var rating12 = ""
		private var violenceAdvisory = ""
		private var rating14 = ""
		private var discriminationAdvisory = ""
		private var uppercaseResultName = ""
		private var coarseLanguageAdvisory = ""
		private var ratingDetailsParamName = ""
		private var localeName = ""

		init {
			initNlStrings(false)
		}

		/**
		 * Reassigns each key from decodeString. Passing pegi as true first runs the same
		 * assignments through a nested call with false, so both flags end in the same state.
		 */
		@JvmStatic
		fun initNlStrings(pegi: Boolean) {
			if (pegi) initNlStrings(false)
			rating18 = ACBContentAdvisoryProvider.decodeString("")
			sexAdvisory = ACBContentAdvisoryProvider.decodeString("")
			rating16 = ACBContentAdvisoryProvider.decodeString("")
			drugsAndAlcoholAbuseAdvisory = ACBContentAdvisoryProvider.decodeString("")
			contextParamName = ACBContentAdvisoryProvider.decodeString("")
			idParamName = ACBContentAdvisoryProvider.decodeString("")
			fearAdvisory = ACBContentAdvisoryProvider.decodeString("")
			ratingAl = ACBContentAdvisoryProvider.decodeString("")
			rating12 = ACBContentAdvisoryProvider.decodeString("")
			violenceAdvisory = ACBContentAdvisoryProvider.decodeString("")
			rating14 = ACBContentAdvisoryProvider.decodeString("")
			discriminationAdvisory = ACBContentAdvisoryProvider.decodeString("")
			uppercaseResultName = ACBContentAdvisoryProvider.decodeString("")
			coarseLanguageAdvisory = ACBContentAdvisoryProvider.decodeString("")
			ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
			localeName = ACBContentAdvisoryProvider.decodeString("")
		}
	}

	val board: AdvisoryBoard = AdvisoryBoard.NICAM

	/**
	 * The when checks the six descriptor keys top to bottom and takes the first equal one. Any
	 * other id falls to the -1 sentinel.
	 */
	override fun getAdvisoryIconResource(context: Context, id: String): Int? {
		val iconDrawableRes = when (id) {
			violenceAdvisory -> R.drawable.ca_nicam_advisory_violence
			discriminationAdvisory -> R.drawable.ca_nicam_advisory_descrimination
			sexAdvisory -> R.drawable.ca_nicam_advisory_sex
			drugsAndAlcoholAbuseAdvisory -> R.drawable.ca_nicam_advisory_drugs_and_alcohol_abuse
			fearAdvisory -> R.drawable.ca_nicam_advisory_fear
			coarseLanguageAdvisory -> R.drawable.ca_nicam_advisory_course_language
			else -> -1
		}
		// Generated resource ids are positive, so the -1 sentinel fails this test and an unmatched
		// id returns null.
		return if (iconDrawableRes > 0) iconDrawableRes else null
	}

	override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
		// Uppercasing with Locale.US makes the match ignore input case without depending on the
		// device locale. A null ratingValue equals no key and ends as null.
		val ratingValue = ratingDetails.ratingValue?.uppercase(Locale.US)
		val iconDrawableRes = when (ratingValue) {
			rating18 -> R.drawable.ca_nicam_rating_18
			rating16 -> R.drawable.ca_nicam_rating_16
			"" -> R.drawable.ca_nicam_rating_9
			"" -> R.drawable.ca_nicam_rating_6
			rating12 -> R.drawable.ca_nicam_rating_12
			rating14 -> R.drawable.ca_nicam_rating_14
			ratingAl -> R.drawable.ca_nicam_rating_al
			else -> -1
		}
		return if (iconDrawableRes > 0) iconDrawableRes else null
	}
}
