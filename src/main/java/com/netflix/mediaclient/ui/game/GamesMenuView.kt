/*
 * Menu bar view with the profile avatar and an optional welcome line. Setting userAgent loads the
 * current profile's avatar with Glide and fills the welcome text from the profile's handle or
 * name. expand drops the view in from 100dp above with an overshoot and can hide the welcome text
 * after three seconds. collapse slides the view up by its own height, then makes it GONE and runs
 * the caller's callback. The view starts GONE, so expand must run before anything is seen.
 */
package com.netflix.mediaclient.ui.game

import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.flag.GamesMenuViewBinding
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.nfgsdk.R
import locale.LocaleUtils

class GamesMenuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = ""
        const val INTERPOLATOR_ANIMATION_TENSION = 2F
        const val ANIMATE_COLLAPSE_TIME_MS = 3_000L
    }

    /**
     * Inflated without a parent. The init block attaches it with addView.
     */
    private val binding: GamesMenuViewBinding =
        GamesMenuViewBinding.inflate(LayoutInflater.from(context))

    private val welcomeContainer = binding.welcomeContainer
    private val welcomeText = binding.welcomeText
    var avatar: ImageView = binding.avatar
    /**
     * Start offset for expand: 100dp converted to pixels with the system display metrics,
     * truncated, then negated. At density 2.0 this gives -200 pixels.
     */
    private val collapsedTranslationY = -TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics
    ).toInt().toFloat()

    var userAgent: UserAgent? = null
        set(value) {
            field = value
            value?.let { userAgent ->
                if (userAgent.isUserLoggedIn) {
                    userAgent.currentProfileGuid
                }
                userAgent.currentProfile?.let {
                    try {
                        // If the host activity is destroyed, the setter returns before Glide loads
                        // anything. The new agent is still kept in field.
                        if (ActivityUtils.isActivityDestroyed(context)) {
                            Log.debug(TAG, "")
                            return
                        }
                        context?.let { context ->
                            Glide.with(context).load(it.avatarUrl).into(avatar)
                            // A null or blank fullHandle falls back to profileName. For example, a
                            // handle of "" shows the profile name instead.
                            val userName = if (it.fullHandle.isNullOrBlank()) {
                                it.profileName
                            } else {
                                it.fullHandle
                            }
                            // The welcome string comes from app-locale resources, is formatted
                            // with the name, and is parsed as HTML, so any markup in it is
                            // rendered.
                            welcomeText.text = Html.fromHtml(
                                LocaleUtils.withAppLocale(context).resources.getString(
                                    R.string.welcome_header,
                                    userName
                                ), Html.FROM_HTML_MODE_LEGACY
                            )
                            welcomeContainer.contentDescription = welcomeText.text
                            requestLayout()
                        }
                    } catch (e: Exception) {
                        // Any failure while loading or formatting is logged, and the previous
                        // avatar and text stay in place.
                        Log.warn(TAG, "$e")
                    }
                }
            }
        }

    init {
        id = R.id.netflix_menu_view
        avatar.clipToOutline = true
        // Elevation of 5dp, converted the same way as the collapse offset.
        translationZ = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
        ).toInt().toFloat()
        visibility = View.GONE
        addView(binding.root)
    }

    fun expand(showWelcomeMessage: Boolean = false, animate: Boolean = true) {
        // Reset on every call, so each expand animates in from the offset even when the view is
        // already visible. With animate false the duration is 0, and the view lands at 0 at once.
        translationY = collapsedTranslationY
        visibility = View.VISIBLE
        avatar.visibility = View.VISIBLE
        if (showWelcomeMessage) {
            welcomeText.visibility = View.VISIBLE
            // Posted on this view and not removed by collapse or a later expand.
            postDelayed({ hideWelcomeMessage() }, ANIMATE_COLLAPSE_TIME_MS)
        } else {
            welcomeText.visibility = View.GONE
        }
        // Cancelling a running collapse also drops its withEndAction, so that collapse never sets
        // the view GONE or runs its callback.
        animate().cancel()
        animate()
            .translationY(0f)
            .setInterpolator(OvershootInterpolator(INTERPOLATOR_ANIMATION_TENSION))
            .setDuration(if (animate) 300 else 0)
            .start()
    }

    fun collapse(onAnimationEnd: () -> Unit) {
        animate().cancel()
        animate()
            .translationY(height * -1f)
            .setInterpolator(AnticipateInterpolator(INTERPOLATOR_ANIMATION_TENSION))
            .setDuration(300)
            .withEndAction {
                // Runs only when the animation finishes. A cancel from a later expand skips both
                // the GONE and the callback, so a popup waiting to hide does not hide.
                hideAfterCollapse(onAnimationEnd)
            }
            .start()
    }

    private fun hideAfterCollapse(onAnimationEnd: () -> Unit) {
        visibility = View.GONE
        onAnimationEnd()
    }

    private fun hideWelcomeMessage() {
        welcomeText.visibility = View.GONE
    }
}
