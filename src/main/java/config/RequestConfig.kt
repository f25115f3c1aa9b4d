/*
 * Bundles the tier settings with the app context and builds the image and artwork inputs that
 * discovery queries send.
 */
package config

import android.content.Context
import app.graphql.types.FiveOptionalInput
import com.apollographql.apollo3.api.Optional

/** How the session's requests are made: the memory-tier settings and the app's context. */
class RequestConfig(
    val tierConfig: TierConfig,
    context: Context,
) {
    /**
     * Falls back to the given context when it has no application context.
     */
    val context: Context = context.applicationContext ?: context

    /**
     * The image variables the discovery queries send (written by OptionalFieldsAdapter2). Their key, sort,
     * size and reference parts are left absent, so the server's defaults apply.
     */
    fun imageInput(): FiveOptionalInput =
        FiveOptionalInput(Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)

    /** The artwork variables the discovery queries send, in the same input form as [imageInput]. */
    fun artworkInput(): FiveOptionalInput =
        FiveOptionalInput(Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)

    /** The image keys the page and section queries ask for, in order of preference. */
    fun imageKeyPreferences(): List<FiveOptionalInput> = listOf(imageInput())

    /** The image combinations the page and section queries ask for. */
    fun predefinedImageCombinations(): List<FiveOptionalInput> = listOf(artworkInput())
}
