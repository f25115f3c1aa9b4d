/*
 * Answers every icon lookup with null, so neither advisory descriptors nor ratings get a drawable
 * under this provider. Its companion only assigns three name fields through decodeString when
 * first initialized.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

class TwoLineContentAdvisoryProvider : CountryContentAdvisoryProvider {
	companion object {
		// Null-check names, filled in by initTwoLineStrings
		private var idParamName = ""
		private var ratingDetailsParamName = ""
		private var contextParamName = ""

		init {
			initTwoLineStrings(false)
		}

		@JvmStatic
		fun initTwoLineStrings(pegi: Boolean) {
			if (pegi) initTwoLineStrings(false)
			idParamName = ACBContentAdvisoryProvider.decodeString("")
			ratingDetailsParamName = ACBContentAdvisoryProvider.decodeString("")
			contextParamName = ACBContentAdvisoryProvider.decodeString("")
		}
	}

	override fun getAdvisoryIconResource(context: Context, id: String): Int? {
		return null
	}

	/**
	 * Returns null regardless of the rating details or the size flag.
	 */
	override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? {
		return null
	}
}
