/*
 * Shows a popup at the top-right of an activity's content view, offset by the margins, and keeps
 * it tied to that activity when the activity is recreated. show records the activity's hash code
 * as anchorHash, registers one app-wide lifecycle callback, asks the subclass to rebuild its
 * content, then displays the popup at once or after the content view attaches. The callback saves
 * anchorHash into the outgoing state, dismisses the popup when the anchor activity is destroyed,
 * and shows it again on a recreated activity whose saved hash matches. hide unregisters the
 * callback, so the next show registers it again.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.widget.PopupWindow
import com.netflix.nfgsdk.R
import app.network.ActivityLifecycleBase

abstract class NetflixPopupWindow(context: Context) : PopupWindow() {
    private val application: Application

    private val applicationLifecycleCallbacks: ActivityLifecycleBase

    /**
     * Hash code of the anchor activity, -1 until show runs; every lifecycle callback compares
     * against it, so only that one activity's events affect the popup.
     */
    private var anchorHash: Int
    open var marginX: Int = 0
    open var marginY: Int = 0
    /**
     * Keeps the lifecycle callback from being registered twice; hide resets it.
     */
    private var registered: Boolean = false
    private var location: Location

    init {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes itself to its content.
        setWidth(-2)
        setHeight(-2)
        setFocusable(false)
        // Both margins start from the same dimension resource; show reads them on every call, so a
        // later change takes effect on the next show.
        marginX = context.getResources()
            .getDimensionPixelSize(R.dimen.menu_margin)
        marginY = context.getResources()
            .getDimensionPixelSize(R.dimen.menu_margin)
        application = context.applicationContext as Application
        anchorHash = -1
        location = Location.NONE
        applicationLifecycleCallbacks = object : ActivityLifecycleBase() {

            private var keyCache: CharArray? = null
            private lateinit var hashKey: String

            init {
                initStrings(false)
            }

            private fun initStrings(z: Boolean) {
                if (z) {
                    initStrings(false)
                }
                hashKey = decodeString("")
            }

            // Decodes an obfuscated string literal.
            private fun decodeString(s: String): String {
                // The table is filled on the first call and reused after that; each output char is
                // the input char XORed with the table entry at the same index, so inputs longer
                // than 32767 chars would index past the table.
                if (keyCache == null) {
                    keyCache =
                        CharArray(32767)
                    var nextSeed = 3
                    var i3 = 0
                    while (i3 < 32767) {
                        nextSeed =
                            (nextSeed + (nextSeed xor i3) + 87) % 63
                        keyCache!![i3] =
                            nextSeed.toChar()
                        i3++
                    }
                }
                val s3 = CharArray(s.length)
                val charArray = s.toCharArray()
                for (i3 in s.indices) {
                    s3[i3] =
                        (s3[i3].code + (charArray[i3].code xor keyCache!![i3].code)).toChar()
                }
                return String(s3)
            }

            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
                // A recreated activity has a new hash code, but its bundle still holds the old
                // one. Example: hash 100 is saved, the new activity with hash 200 is created, 100
                // equals anchorHash, and updateAnchor moves anchorHash to 200.
                if (savedInstanceState != null && savedInstanceState.getInt(hashKey) == anchorHash) {
                    updateAnchor(activity)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Only dismisses; the callback stays registered so a recreated activity can still
                // show the popup again.
                if (activity.hashCode() == anchorHash) {
                    dismiss()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (activity.hashCode() == anchorHash) {
                    val i = anchorHash
                    outState.putInt(hashKey, i)
                }
            }
        }
    }

    abstract fun updateContentView(context: Context)

    open fun hide() {
        // Unregistering here means a recreated activity will no longer bring the popup back.
        this.application.unregisterActivityLifecycleCallbacks(applicationLifecycleCallbacks)
        registered = false
        dismiss()
    }

    fun show(activity: Activity) {
        // Only the first show registers; later shows reuse the callback and just move the anchor.
        if (!registered) {
            application.registerActivityLifecycleCallbacks(applicationLifecycleCallbacks)
            registered = true
            anchorHash = activity.hashCode()
        }
        // Rebuilt on each call from the current margins, replacing NONE.
        location = Location.create(marginX, marginY)
        updateContentView(activity)
        anchorHash = activity.hashCode()
        // The !! throws if the activity has no content view.
        val anchorView = activity.findViewById<View>(android.R.id.content)!!
        if (anchorView.isAttachedToWindow) {
            showAtLocation(anchorView, location.gravity, location.x, location.y)
        } else {
            // showAtLocation needs the anchor to be attached to a window, so the popup waits for
            // the first attach; the listener then removes itself so it runs only once.
            anchorView.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    showAtLocation(anchorView, location.gravity, location.x, location.y)
                    anchorView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }

    // Shows the popup over the activity's content view, waiting until it is attached if needed.
    private fun updateAnchor(activity: Activity) {
        anchorHash = activity.hashCode()
        val anchorView = activity.findViewById<View>(android.R.id.content)!!
        if (anchorView.isAttachedToWindow) {
            showAtLocation(anchorView, location.gravity, location.x, location.y)
        } else {
            anchorView.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    showAtLocation(anchorView, location.gravity, location.x, location.y)
                    anchorView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }

    companion object {
        const val EXTRA_ACTIVITY_HASH_CODE = ""
    }

    data class Location(var gravity: Int, var x: Int, var y: Int) {
        companion object {
            /**
             * Holds -1 in all three fields until the first show.
             */
            val NONE = Location(-1, -1, -1)

            fun create(marginX: Int, marginY: Int): Location {
                // 53 = Gravity.TOP | Gravity.RIGHT
                return Location(53, marginX, marginY)
            }
        }

        /**
         * Compares the same three fields that the data class's generated equals would compare.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Location) return false

            if (gravity != other.gravity) return false
            if (x != other.x) return false
            if (y != other.y) return false

            return true
        }
    }
}
