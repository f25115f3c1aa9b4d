/*
 * A horizontal, wrap-content view that shows a country flag. Glide loads the image from the URL
 * that CountryFlagUtils builds for a country code. To accessibility services, the view presents
 * itself as a button with a country-code description.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.ui.flag.FlagPickerBinding
import com.bumptech.glide.Glide
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

class CountryFlagPicker @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val flagImageView: NetflixImageView

    init {
        // Passing this view as the parent attaches the flag layout directly under it, and that
        // layout supplies flagImageView.
        val binding = FlagPickerBinding.inflate(LayoutInflater.from(context), this)

        flagImageView = binding.flagImage

        orientation = HORIZONTAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        contentDescription = context.getString(R.string.accessibility_country_code)
    }

    /**
     * Reporting the Button class name makes screen readers announce the picker as a button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }

    fun updateFlag(countryCode: String) {
        Glide.with(context)
                .load(CountryFlagUtils.getCountryFlagAssetUrl(countryCode))
                .into(flagImageView)
    }
}
