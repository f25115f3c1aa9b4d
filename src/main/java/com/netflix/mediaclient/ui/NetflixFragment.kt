/*
 * Sets a background image on the fragment's view with Glide once the view is created, picking the
 * image by screen orientation. Subclasses get this through onViewCreated, which calls super first.
 * If setting up the load throws, the error is logged and the method returns early. Otherwise it
 * may then update uiState, which is kept in the companion and so shared by every instance.
 */
package com.netflix.mediaclient.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ViewBackgroundTarget

/**
 * Base fragment that loads a background image into its view.
 */
open class NetflixFragment : Fragment() {
    companion object {
        const val TAG = "NetflixFragment_TAG"
        const val BG_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        const val BG_LANDSCAPE_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Landscape.jpg"

        @JvmField
        var uiState = 4966
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // The orientation is read from the current configuration, so a view recreated after
            // rotation picks the matching image.
            val orientation = resources.configuration.orientation
            val bgImageUrl = VisibilityCounterViewModel.decryptString(
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) "" else ""
            )
            // Glide ties the request to this fragment's lifecycle, and ViewBackgroundTarget
            // applies the loaded image to the view.
            Glide.with(this)
                    // Load the image
                    .load(bgImageUrl)
                    // And set as background of the view.
                    .into(ViewBackgroundTarget(view))
        } catch (e: Exception) {
            // Log and leave the background unchanged on any failure.
            Log.error(VisibilityCounterViewModel.decryptString(""), VisibilityCounterViewModel.decryptString(""))
            // Returning here skips the uiState update whenever the image setup throws.
            return
        }
        // State transition loop over uiState; skipped while it holds its initial value
        if ((uiState xor 0x1366) != 0) {
            // With the initial value 4966, 4966 xor 0x1366 is zero, so this loop only runs once
            // uiState holds some other value.
            while (true) {
                val current = uiState
                when (current + 65) {
                    // This case updates uiState and loops again, while the other cases return
                    // after a single update.
                    36 -> uiState = current * 52 shr 8
                    118 -> {
                        uiState += current
                        return
                    }
                    232 -> {
                        uiState = (current shr 46) xor 0xbfc
                        uiState += current
                        return
                    }
                    402 -> {
                        uiState = current * 57
                        return
                    }
                }
            }
        }
    }
}
