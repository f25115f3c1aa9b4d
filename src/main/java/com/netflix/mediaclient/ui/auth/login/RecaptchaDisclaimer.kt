/*
 * Shows a reCAPTCHA disclosure as a vertical layout. It starts collapsed to a single "learn more"
 * button and expands to the full linked disclaimer text on the first tap. Expanding swaps the two
 * views' visibility, notifies onExpandListener and detaches the click handler. The companion also
 * holds a lazily built XOR table used by decodeString to fill its name fields.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import databinding.RecaptchaDisclaimerBinding
import app.ui.view.UrlSpanReplacer

import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R

class RecaptchaDisclaimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val learnMoreButton: NetflixTextButton
    private val disclaimerText: NetflixTextView
    /**
     * Called once each time the view expands. A null value means no one is notified.
     */
    var onExpandListener: (() -> Unit)? = null

    init {
        // Inflates the layout into this view and keeps its button and text view. Both must be set
        // before the init block ends, since they are non-null vals.
        val binding = RecaptchaDisclaimerBinding.inflate(LayoutInflater.from(context), this)
        learnMoreButton = binding.learnMoreButton
        disclaimerText = binding.disclaimerText
        orientation = VERTICAL
        // In the layout editor preview, string setup and click wiring are skipped, so only the
        // inflated layout shows.
        if (!isInEditMode) {
            setupClickableLearnMore()
            val html = StringUtils.fromHtml(context.getString(R.string.tou_recaptcha_disclosure_v2))
            // The fromHtml result must be a Spannable for this cast to succeed. The link movement
            // method that follows makes its URL spans respond to taps.
            UrlSpanReplacer.replaceUrlSpans(disclaimerText, html as android.text.Spannable)
            disclaimerText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Puts the view into its collapsed state: the button text joins the two strings with one space
     * and is parsed as HTML. Calling it again after expansion collapses the view and re-registers
     * the click.
     */
    fun setupClickableLearnMore() {
        val notBotText = context.getString(R.string.tou_recaptcha_notbot_v2)
        val learnMoreText = context.getString(R.string.tou_recaptcha_learnmore)
        val fullString = notBotText + " " + learnMoreText
        val html = StringUtils.fromHtml(fullString)
        learnMoreButton.text = html
        disclaimerText.visibility = View.GONE
        learnMoreButton.visibility = View.VISIBLE
        learnMoreButton.setOnClickListener { onLearnMoreClick(this, it) }
    }

    companion object {
        @JvmField
        var decodeTable: CharArray? = null
        private lateinit var disclaimerName: String
        private lateinit var bindingName: String
        private lateinit var buttonName: String
        private lateinit var textViewName: String
        private lateinit var contextName: String
        private lateinit var spannedName: String
        private lateinit var expressionName: String

        /**
         * Swaps the visibility set up in setupClickableLearnMore. The click listener is cleared
         * last, so a second tap does nothing until the view is collapsed again.
         */
        private fun onLearnMoreClick(disclaimer: RecaptchaDisclaimer, view: View) {
            disclaimer.disclaimerText.visibility = View.VISIBLE
            disclaimer.learnMoreButton.visibility = View.GONE
            disclaimer.onExpandListener?.invoke()
            disclaimer.learnMoreButton.setOnClickListener(null)
        }

        // Decodes a string by XOR with a lazily built key table.
        @JvmStatic
        fun decodeString(s: String): String {
            // The table is built on the first call and reused afterwards through the shared
            // decodeTable field.
            var table = decodeTable
            if (table == null) {
                table = CharArray(32767)
                decodeTable = table
                var i2 = 3
                for (i3 in 0 until 32767) {
                    // Each entry depends on the previous value and its index. The sum is never
                    // negative, so every entry lies in 0..62.
                    i2 = (i2 + (i2 xor i3) + 65) % 63
                    table[i3] = i2.toChar()
                }
            }
            // Inputs longer than 32767 chars run past the table and throw
            // ArrayIndexOutOfBoundsException.
            val cs = CharArray(s.length)
            val cs1 = s.toCharArray()
            var i = 0
            while (i < s.length) {
                // cs starts zero-filled, so each output char is the input char XORed with the
                // table entry at the same index.
                cs[i] = (cs[i].code + (cs1[i].code xor table[i].code)).toChar()
                i++
            }
            return String(cs)
        }

        /** The same, under the name the login dialog calls it by. */
        @JvmStatic
        fun iMl(s: String): String = decodeString(s)

        @JvmStatic
        fun `initStrings`(z: Boolean) {
            if (z) {
                `initStrings`(false)
            }
            disclaimerName = decodeString("")
            buttonName = decodeString("")
            textViewName = decodeString("")
            bindingName = decodeString("")
            contextName = decodeString("")
            spannedName = decodeString("")
            expressionName = decodeString("")
        }

        init {
            `initStrings`(false)
        }
    }
}
