package app.ui.view

import android.text.Spannable
import android.text.style.URLSpan
import com.netflix.mediaclient.ui.widget.NetflixTextView

/**
 * Provides a single method {@link #replaceUrlSpans} used for replacing incumbent URLSpan objects with
 * [NoUnderlineUrlSpan] representations.
 */
object UrlSpanReplacer {

    //region properties

    private var viewParamName = ""
    private var spannableParamName = ""

    //endregion

    //region initialisation

    init {
        initStrings()
    }

    @JvmStatic
    fun initStrings(decode: Boolean = false) {
        if (decode) {
            initStrings()
        }
        viewParamName = RoundedRectOutlineProvider.decodeString("")
        spannableParamName = RoundedRectOutlineProvider.decodeString("")
    }

    //endregion

    //region public helper methods

    /**
     * Replaces all {@link URLSpan}s with no underline replacements ({@link NoUnderlineUrlSpan}) in a
     * {@link Spannable} object and updates the text value on a TextView accordingly.
     *
     * @param textField Non-null TextView field to update the text on when a replacement is complete
     * @param spannable Non-null text which contains URLSpans to replace
     */
    @JvmStatic
    fun replaceUrlSpans(textField: NetflixTextView, spannable: Spannable) {
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in spans) {
            val from = spannable.getSpanStart(span)
            val to = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            val updatedSpan = NoUnderlineUrlSpan(span.url)
            spannable.setSpan(updatedSpan, from, to, 0)
        }
        textField.text = spannable
    }

    //endregion

}
