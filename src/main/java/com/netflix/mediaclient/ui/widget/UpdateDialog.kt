/*
 * Builds an AlertDialog subclass through a chainable builder that only stores values; each call to
 * create copies them onto a new dialog. The positive button is always set, the negative one only
 * after setNegativeButton, and the key listener only when one was given.
 */
package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * The alert dialog the SDK's screens show; built by its [Builder] from a title, a message, one or two
 * buttons and an optional key listener.
 */
class UpdateDialog(context: Context) : AlertDialog(context) {

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveLabel: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeLabel: CharSequence? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        /**
         * Set by setNegativeButton even when its label and listener are null, so calling it at all
         * makes create set the negative button.
         */
        private var hasNegativeButton = false
        /**
         * Dialogs are cancelable unless setCancelable(false) is called.
         */
        private var cancelable = true
        private var keyListener: DialogInterface.OnKeyListener? = null

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setPositiveButton(label: CharSequence?, listener: DialogInterface.OnClickListener?): Builder = apply {
            positiveLabel = label
            positiveListener = listener
        }

        fun setNegativeButton(label: CharSequence?, listener: DialogInterface.OnClickListener?): Builder = apply {
            hasNegativeButton = true
            negativeLabel = label
            negativeListener = listener
        }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setOnKeyListener(listener: DialogInterface.OnKeyListener?): Builder = apply { keyListener = listener }

        fun create(): UpdateDialog {
            val dialog = UpdateDialog(context)
            dialog.setTitle(title)
            dialog.setMessage(message)
            // Set with whatever label and listener were given, both null when setPositiveButton
            // was never called.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveLabel, positiveListener)
            if (hasNegativeButton) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeLabel, negativeListener)
            }
            dialog.setCancelable(cancelable)
            // Without a listener, setOnKeyListener is never called on the dialog.
            keyListener?.let { dialog.setOnKeyListener(it) }
            return dialog
        }
    }
}
